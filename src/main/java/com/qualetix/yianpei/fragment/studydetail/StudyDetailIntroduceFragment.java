/*
 * Shows a study plan's introduction: plan name, company name, effect date, publish date and
 * remarks. init fills the views when a bean was set before the view existed, and
 * setStudyDetailBean fills them when the bean arrives later, which needs the views already bound.
 * An empty effect date hides its whole row, and empty remarks show the placeholder 暂无.
 */
package com.qualetix.yianpei.fragment.studydetail;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnolor.baseproject.fragment.BaseFragment;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.StudyDetailBean;

public class StudyDetailIntroduceFragment extends BaseFragment {

    @BindView(R.id.fragment_study_detail_introduce_txt_planName)
    public TextView txtPlanName;
    @BindView(R.id.fragment_study_detail_introduce_txt_companyName)
    public TextView txtCompanyName;
    @BindView(R.id.fragment_study_detail_introduce_txt_planTime)
    public TextView txtPlanTime;
    @BindView(R.id.fragment_study_detail_introduce_txt_publishTime)
    public TextView txtPublishTime;
    @BindView(R.id.fragment_study_detail_introduce_txt_planContent)
    public TextView txtPlanContent;
    @BindView(R.id.plan_time_lin)
    public LinearLayout plan_time_lin;
    public StudyDetailBean studyDetailBean;

    public Unbinder unbinder;

    @Override
    public void findViews() {
        // Binds the annotated views; the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this,view_Parent);
    }

    @Override
    public int getViews() {
        return R.layout.fragment_study_detail_introduce;
    }

    @Override
    public void initGetData() {

    }

    @Override
    public void init() {
        if(studyDetailBean != null){
            txtPlanName.setText(studyDetailBean.getPlanName());
            txtCompanyName.setText(studyDetailBean.getEntName());
            // An empty effect date hides the whole row, label included, rather than showing a
            // blank value.
            if(studyDetailBean.getEffectDate().equals("")){
                plan_time_lin.setVisibility(View.GONE);
            }else {
                plan_time_lin.setVisibility(View.VISIBLE);
                txtPlanTime.setText(studyDetailBean.getEffectDate());
            }
            txtPublishTime.setText(studyDetailBean.getPublishDate());
            String remarks = studyDetailBean.getRemarks();
            txtPlanContent.setText(remarks.equals("")?"暂无":remarks);
        }
    }

    @Override
    public void widgetListener() {

    }

    /**
     * Writes to the bound views, so findViews must have run before this is called.
     */
    public void setStudyDetailBean(StudyDetailBean studyDetailBean){
        this.studyDetailBean = studyDetailBean;
        if(studyDetailBean != null){
            txtPlanName.setText(studyDetailBean.getPlanName());
            txtCompanyName.setText(studyDetailBean.getEntName());
            if(studyDetailBean.getEffectDate().equals("")){
                plan_time_lin.setVisibility(View.GONE);
            }else {
                plan_time_lin.setVisibility(View.VISIBLE);
                txtPlanTime.setText(studyDetailBean.getEffectDate());
            }

            txtPublishTime.setText(studyDetailBean.getPublishDate());
            String remarks = studyDetailBean.getRemarks();
            txtPlanContent.setText(remarks.equals("")?"暂无":remarks);
            // Makes the remarks text scroll inside its view; init does not set this.
            txtPlanContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the Unbinder throws if the bindings are cleared a second
        // time.
        unbinder.unbind();
    }
}
