package com.qualetix.yianpei.fragment.enterprise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qualetix.yianpei.R;

/**
 * 企业信息页的一个分页（暂无数据来源）
 */
public class PlatformFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enterprise_page, container, false);
    }
}
