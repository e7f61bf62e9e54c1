/*
 * Shows one row per PayRecordBean with seven text fields: course title, amount, validity length,
 * payment method, payment number, validity time and payment time. Rows are inflated once and their
 * views cached in a holder kept in the view tag. Each bind sets all seven fields, so a recycled
 * row never shows the previous record. Count, item lookup and refresh all defer to the base
 * adapter.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.PayRecordBean;
import com.qualetix.yianpei.holder.PayRecordHolder;

import java.util.List;

/*
 * 支付记录
 * */
public class PayRecordAdapter extends BaseMyAdapter{

    public boolean isEditor = false;

    public PayRecordAdapter(Context mContext, List<PayRecordBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayRecordHolder holder=null;
        // The base class holds a raw list, so each item must be a PayRecordBean or this cast
        // throws.
        PayRecordBean bean = (PayRecordBean) mList.get(position);
        // Inflation and the seven view lookups happen only for a new row; recycled rows take the
        // holder back from the tag.
        if(convertView == null){
            holder = new PayRecordHolder();
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId,parent,false);

            holder.txt_courseTitle = convertView.findViewById(R.id.item_pay_record_txt_courseTitle);
            holder.txt_money = convertView.findViewById(R.id.item_pay_record_txt_money);
            holder.txt_payValueTimeLength = convertView.findViewById(R.id.item_pay_record_txt_payValueTimeLength);
            holder.txt_payMethod = convertView.findViewById(R.id.item_pay_record_txt_payMethod);
            holder.txt_payNum = convertView.findViewById(R.id.item_pay_record_txt_payNum);
            holder.txt_payValueTime = convertView.findViewById(R.id.item_pay_record_txt_payValueTime);
            holder.txt_payTime = convertView.findViewById(R.id.item_pay_record_txt_payTime);

            convertView.setTag(holder);
        }else{
            holder = (PayRecordHolder) convertView.getTag();
        }

        // All fields are overwritten on every call, which keeps reused rows from leaking earlier
        // values.
        holder.txt_courseTitle.setText(bean.getCourseTitle());
        holder.txt_money.setText(bean.getMoney());
        holder.txt_payValueTimeLength.setText(bean.getPayValueTimeLength());
        holder.txt_payMethod .setText(bean.getPayMethod());
        holder.txt_payNum.setText(bean.getPayNum());
        holder.txt_payValueTime.setText(bean.getPayValueTime());
        holder.txt_payTime.setText(bean.getPayTime());

        return convertView;
    }

    /**
     * Delegates to the base adapter, which owns the list this class reads through mList.
     */
    @Override
    public void refreshAdapter(List list) {
        super.refreshAdapter(list);
    }
}
