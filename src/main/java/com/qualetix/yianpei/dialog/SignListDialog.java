/*
 * Dialog that shows itself on construction. It reads the list field out of the JSON string with
 * FastJsonUtils, parses it with Gson into SignListBean records and shows them in a RecyclerView.
 * Its window is pinned to the top of the screen, moved down by topOffset and sized to fill the
 * rest of the screen height.
 */
package com.qualetix.yianpei.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.SignListAdapter;
import com.qualetix.yianpei.bean.SignListBean;
import com.qualetix.yianpei.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的签到记录：json为{"isSite":"1","list":[签到记录]}，从顶部偏移topOffset处铺到屏幕底部
 */
public class SignListDialog extends BaseDialog {

    public SignListDialog(Context context, String json, int topOffset) {
        super(context);
        setContentView(R.layout.dialog_sign_list);
        // The anonymous TypeToken subclass keeps the generic List<SignListBean> type that Gson
        // needs to parse the list.
        List<SignListBean> list = new Gson().fromJson(FastJsonUtils.getStr(json, "list"), new TypeToken<List<SignListBean>>() {
        }.getType());
        RecyclerView recyclerView = findViewById(R.id.dialog_sign_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A null parse result, which Gson gives for null or empty input, becomes an empty list, so
        // the adapter never gets null.
        recyclerView.setAdapter(new SignListAdapter(context, list == null ? new ArrayList<SignListBean>() : list));
        findViewById(R.id.dialog_sign_list_txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.y = topOffset;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // On a screen 2000 px tall with topOffset 300, the window starts 300 px down and is 1700
        // px high, so it reaches the bottom edge.
        params.height = context.getResources().getDisplayMetrics().heightPixels - topOffset;
        getWindow().setAttributes(params);
        show();
    }
}
