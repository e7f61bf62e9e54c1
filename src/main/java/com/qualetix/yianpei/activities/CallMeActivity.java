/*
 * Shows fixed company contact details under a titled toolbar. findViews binds the annotated fields
 * through ButterKnife and keeps the returned Unbinder, init fills a CallMeBean with hard-coded
 * values and copies it into the text views, and onDestroy releases the bindings. init depends on
 * findViews having run first, since every view field is null until binding.
 */
package com.qualetix.yianpei.activities;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.CallMeBean;
import com.qualetix.yianpei.view.CustomToolbar;

public class CallMeActivity extends BaseActivity {
    @BindView(R.id.activity_call_me_txt_companyAddress)
    public TextView txtCompanyAddress;
    @BindView(R.id.activity_call_me_txt_comapanyMail)
    public TextView txtComapanyMail;
    @BindView(R.id.activity_call_me_txt_comapanyPhone)
    public TextView txtComapanyPhone;
    @BindView(R.id.activity_call_me_txt_servicePhone)
    public TextView txtServicePhone;
    @BindView(R.id.activity_call_me_txt_serviceQQ)
    public TextView txtServiceQQ;
    /**
     * Filled by initTest rather than loaded from data; initGetData does nothing.
     */
    public CallMeBean callMeBean;
    public Unbinder unbinder;
    @BindView(R.id.activity_call_me_toolbar)
    public CustomToolbar toolbar;


    /**
     * The QQ value is never set, so txtServiceQQ keeps whatever text its layout gives it.
     */
    private void initTest() {
        callMeBean = new CallMeBean();
        callMeBean.setComapanyMail("service@company.example");
        callMeBean.setComapanyPhone("13000000000");
        callMeBean.setCompanyAddress("某省某市某区某路1号");
        callMeBean.setServicePhone("13000000000");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_call_me;
    }

    @Override
    public void findViews() {
        // Stores the Unbinder because onDestroy needs it to clear the bound fields.
        unbinder = ButterKnife.bind(this);

    }

    @Override
    public void init() {
        toolbar.setMainTitle("联系我们");
        toolbar.setMainLeftArrow(toolbar, this);
        // Must run before the setText calls below, which read the bean and would fail on a null
        // callMeBean.
        initTest();

        txtCompanyAddress.setText(callMeBean.getCompanyAddress());
        txtComapanyMail.setText(callMeBean.getComapanyMail());
        txtComapanyPhone.setText(callMeBean.getComapanyPhone());
        txtServicePhone.setText(callMeBean.getServicePhone());

    }

    @Override
    public void initGetData() {

    }

    @Override
    public void widgetListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calling unbind a second time throws, so this runs once per bind.
        unbinder.unbind();
    }
}
