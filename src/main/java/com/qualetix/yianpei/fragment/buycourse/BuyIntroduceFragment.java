/*
 * Fills four TextViews from the TuiJianDetailCourseBean found in the fragment arguments.
 */
package com.qualetix.yianpei.fragment.buycourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.TuiJianDetailCourseBean;

/**
 * 推荐课程详情-简介：课程简介、主讲老师、上架日期
 */
public class BuyIntroduceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_introduce, container, false);
        // The arguments must hold the bean under the same key BuyCatalogueFragment uses. In the
        // teacher line below, name and title are joined by two spaces, so name A and title B show
        // as "A  B".
        TuiJianDetailCourseBean bean = (TuiJianDetailCourseBean) getArguments().getSerializable(getString(R.string.bundle_tuijian_course_detail_bean_key));
        ((TextView) view.findViewById(R.id.fragment_buy_introduce_txt_introduction)).setText(bean.getIntroduction());
        ((TextView) view.findViewById(R.id.fragment_buy_introduce_txt_teacher)).setText(bean.getTeacherName() + "  " + bean.getTeacherTitle());
        ((TextView) view.findViewById(R.id.fragment_buy_introduce_txt_teacherIntroduce)).setText(bean.getTeacherIntroduce());
        ((TextView) view.findViewById(R.id.fragment_buy_introduce_txt_shelfDate)).setText(bean.getShelfDate());
        return view;
    }
}
