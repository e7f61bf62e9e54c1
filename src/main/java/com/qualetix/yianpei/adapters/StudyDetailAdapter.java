/*
 * Lists study catalogue entries from the inherited list of CatalogListBean and marks the one being
 * played. refreshPlayStateIcon sets the playing flag on every bean and redraws. getView reads that
 * flag first when it picks the name colour and the status text.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.CatalogListBean;

import java.util.List;

/**
 * 学习目录：章节名（每章第一行）、条目名、时长、学习状态
 */
public class StudyDetailAdapter extends BaseMyAdapter {

    public StudyDetailAdapter(Context mContext, List<CatalogListBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    public void refreshData(List<CatalogListBean> list) {
        refreshAdapter(list);
    }

    /**
     * 标出正在播放的条目（detailRelId，为0时用id）
     */
    public void refreshPlayStateIcon(String detailId) {
        // The key for each item is detailRelId, or id when detailRelId is 0: an item with
        // detailRelId 0 and id 15 matches "15", one with detailRelId 7 matches "7". Every
        // non-matching item is cleared, so a null or unknown detailId leaves no item playing.
        for (Object o : mList) {
            CatalogListBean bean = (CatalogListBean) o;
            String id = bean.getDetailRelId() == 0 ? "" + bean.getId() : "" + bean.getDetailRelId();
            bean.setPlaying(id.equals(detailId));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        CatalogListBean bean = (CatalogListBean) mList.get(position);
        // Views are looked up on every bind, because no holder is kept in the tag.
        TextView chapter = convertView.findViewById(R.id.item_study_detail_txt_chapter);
        TextView name = convertView.findViewById(R.id.item_study_detail_txt_name);
        TextView duration = convertView.findViewById(R.id.item_study_detail_txt_duration);
        TextView state = convertView.findViewById(R.id.item_study_detail_txt_state);
        chapter.setVisibility(bean.isChapter() ? View.VISIBLE : View.GONE);
        chapter.setText(bean.getPlanPhaseLabel());
        name.setText(bean.getRelatedShowName());
        name.setTextColor(bean.isPlaying() ? Color.parseColor("#4da7ff") : Color.parseColor("#333333"));
        // Chapter exams show no duration.
        duration.setText(bean.isChapterExam() ? "" : bean.getVideoDuration());
        // Status priority: playing, then finished, then watched but unfinished (a dot), otherwise
        // blank.
        if (bean.isPlaying()) {
            state.setText("播放中");
        } else if (bean.isIsfinish()) {
            state.setText("已完成");
        } else if (bean.isWatchedButNotFinishVideo()) {
            state.setText("●");
        } else {
            state.setText("");
        }
        return convertView;
    }
}
