/*
 * Reads the course detail bean from the fragment arguments and lists the name of each outline
 * entry in a plain ListView. On a tap, it opens TuijianCourseWebViewActivity with the tapped
 * OutLineBean. The arguments must hold that bean under bundle_tuijian_course_detail_bean_key.
 */
package com.qualetix.yianpei.fragment.buycourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.activities.TuijianCourseWebViewActivity;
import com.qualetix.yianpei.bean.OutLineBean;
import com.qualetix.yianpei.bean.TuiJianDetailCourseBean;
import com.zalnolor.baseproject.util.IntentUtil;

import java.util.ArrayList;

/**
 * 推荐课程详情-目录：大纲各项的名称，点击网页形式(materialFormat不为0)的一项打开该网页
 */
public class BuyCatalogueFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ListView is the root of the layout, so it is returned directly as the fragment's
        // view.
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_buy_catalogue, container, false);
        TuiJianDetailCourseBean bean = (TuiJianDetailCourseBean) getArguments().getSerializable(getString(R.string.bundle_tuijian_course_detail_bean_key));
        // The outline must not be null. An empty outline simply shows an empty list.
        final ArrayList<OutLineBean> outline = bean.getOutline();
        ArrayList<String> names = new ArrayList<>();
        for (OutLineBean outLineBean : outline) {
            names.add(outLineBean.getName());
        }
        // names and outline share the same indexes, so a click position maps straight to its
        // OutLineBean. This list has no header row, unlike the one in NoticeListFragment.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on entries whose materialFormat is 0 do nothing.
                if (outline.get(position).getMaterialFormat() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(getString(R.string.bundle_OutLineBean_key), outline.get(position));
                    IntentUtil.startActivity(getActivity(), TuijianCourseWebViewActivity.class, bundle);
                }
            }
        });
        return listView;
    }
}
