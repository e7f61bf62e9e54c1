// A small stand-in for the zxinglibrary scanner settings, written from its callers.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean showAlbum = true;

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }
}
