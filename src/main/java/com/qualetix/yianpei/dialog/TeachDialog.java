/*
 * Guide dialog that shows itself as soon as it is built. It closes only through its button, which
 * stores sp_isFirst as false in the sp_user_info preferences before dismissing.
 */
package com.qualetix.yianpei.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qualetix.yianpei.R;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;

/**
 * 首次使用的操作引导，创建即显示；点“我知道了”后不再显示
 */
public class TeachDialog extends BaseDialog {

    public TeachDialog(final Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_teach);
        findViewById(R.id.dialog_teach_know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference file name and key both come from string resources. The false
                // value is written only here, before dismiss.
                SpUtil.getSpUtil(activity, ResourceUtil.getString(activity, R.string.sp_user_info), Context.MODE_PRIVATE)
                        .putSPValue(ResourceUtil.getString(activity, R.string.sp_isFirst), false);
                dismiss();
            }
        });
        // Without cancel, the back key and outside taps cannot close the guide and skip writing
        // the flag.
        setCancelable(false);
        show();
    }
}
