/*
 * Callback asking the owner to take a photo for the row at pos.
 */
package com.qualetix.yianpei.interfaces;

/**
 * 列表中某一行请求拍照
 */
public interface TakePhotoInterface {
    void toTakePhoto(int pos);
}
