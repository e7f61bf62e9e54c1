/*
 * Builds and shows a non-cancelable alert as soon as it is constructed. Each of its two buttons
 * calls the subclass's getPlan: 1 for the new plan and 0 for the original plan. The alert then
 * closes itself after the click.
 */
package com.qualetix.yianpei.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 学习计划已变更：选择学习新计划(1)或继续原计划(0)，结果交给getPlan
 */
public abstract class ChangePlanDialog {

    public ChangePlanDialog(Context context) {
        // Because setCancelable is false, the back key and taps outside do not close the dialog;
        // it closes only through one of the buttons.
        new AlertDialog.Builder(context).setTitle("计划变更").setMessage("学习计划已更新，请选择学习的计划版本")
                .setCancelable(false)
                .setPositiveButton("学习新计划", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPlan(1);
                    }
                })
                .setNegativeButton("继续原计划", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPlan(0);
                    }
                }).show();
    }

    /**
     * Receives only 1 or 0 and runs in the button click listener.
     */
    public abstract void getPlan(int state);
}
