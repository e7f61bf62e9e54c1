// A small stand-in for the NiceSpinner library, written from its callers: a TextView showing the
// chosen item; a tap lists the attached items, and choosing one sets the text and tells the listener.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public <T> void attachDataSource(List<T> data) {
        items.clear();
        items.addAll(data);
        if (!items.isEmpty()) {
            setText(String.valueOf(items.get(0)));
        }
    }

    public Object getItemAtPosition(int position) {
        return items.get(position);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showList() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(getContext()).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setText(String.valueOf(items.get(which)));
                if (listener != null) {
                    listener.onItemSelected(NiceSpinner.this, NiceSpinner.this, which, which);
                }
            }
        }).show();
    }
}
