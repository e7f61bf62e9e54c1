/*
 * RecyclerView adapter that turns each SignListBean into a card of sign records: course name, full
 * date, sign-in time, an optional mid-session sign-in, sign-out time, study minutes and address.
 * The list passed in is held by reference, so the caller must notify the adapter after changing
 * it. Each holder looks up its seven text views once at creation, and binding only sets text and
 * the mid-session line's visibility.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.SignListBean;

import java.util.List;

public class SignListAdapter extends RecyclerView.Adapter<SignListAdapter.ViewHolder> {
    public Context context;

    public List<SignListBean> data;

    public SignListAdapter(Context context, List<SignListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // data must not be null; its size is the row count.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title_txt.setText(data.get(position).getTeachingName());
        holder.time_txt.setText(data.get(position).getSignInDateAll());
        holder.sign_start_txt.setText("签到：" + data.get(position).getSignInDate());
        // A value of "0" hides the mid-session line with INVISIBLE, which keeps its space in the
        // card; any other value shows it with its time. getIsMiddle must not return null, since
        // equals is called on it.
        if (data.get(position).getIsMiddle().equals("0")) {
            holder.sign_middle_txt.setVisibility(View.INVISIBLE);
        } else {
            holder.sign_middle_txt.setVisibility(View.VISIBLE);
            holder.sign_middle_txt.setText("中场签到：" + data.get(position).getSignMidDate());
        }
        holder.sign_end_txt.setText("签退：" + data.get(position).getSignOutDate());
        // Duration is appended as-is with a minute suffix, for example 45 gives 本次学习：45分钟.
        holder.study_time_txt.setText("本次学习：" + data.get(position).getDuration() + "分钟");
        holder.address_txt.setText(data.get(position).getAddress());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.sign_list_xml, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title_txt;
        public TextView time_txt;
        public TextView sign_start_txt;
        public TextView sign_middle_txt;
        public TextView sign_end_txt;
        public TextView study_time_txt;
        public TextView address_txt;

        public ViewHolder(View view) {
            super(view);
            title_txt = view.findViewById(R.id.title_txt);
            time_txt = view.findViewById(R.id.time_txt);
            sign_start_txt = view.findViewById(R.id.sign_start_txt);
            sign_middle_txt = view.findViewById(R.id.sign_middle_txt);
            sign_end_txt = view.findViewById(R.id.sign_end_txt);
            study_time_txt = view.findViewById(R.id.study_time_txt);
            address_txt = view.findViewById(R.id.address_txt);
        }
    }
}
