// A small stand-in for the LSwitch library's base switch view, written from its callers: it flips
// on tap and tells its OnCheckedListener; setChecked sets the state without telling it.
package com.liys.lswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseSwitch extends View {
    protected boolean checked;
    private OnCheckedListener listener;

    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }

    public BaseSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        checked = !checked;
        invalidate();
        if (listener != null) {
            listener.onChecked(checked);
        }
        return super.performClick();
    }
}
