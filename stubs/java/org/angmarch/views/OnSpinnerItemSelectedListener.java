// A small stand-in for the NiceSpinner library's selection callback, written from its callers.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
