/*
 * Shows a study plan's catalogue in a list that cannot be pulled, and turns a tapped row into a
 * JSON string passed to StudyDetailSelectOneInterface. The rows come from a StudyDetailBean. That
 * bean arrives through setStudyDetailBean or through a broadcast with the video-operation action,
 * and either route swaps catalogListBeans and refreshes the adapter. init builds the adapter from
 * whatever bean is already set, so setStudyDetailBean, refreshPlayStateIcon and cleanPlayingState
 * need init to have run. With no listener set, taps do nothing.
 */
package com.qualetix.yianpei.fragment.studydetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.StudyDetailAdapter;
import com.qualetix.yianpei.bean.CatalogListBean;
import com.qualetix.yianpei.bean.StudyDetailBean;
import com.qualetix.yianpei.interfaces.StudyDetailSelectOneInterface;
import com.qualetix.yianpei.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StudyDetailCatalogueFragment extends BaseFragment {

    public PullToRefreshListView mPullRefreshListView;
    public StudyDetailAdapter studyDetailAdapter;
    public StudyDetailBean studyDetailBean;

    /**
     * Receives the JSON built for a tapped row; it may stay null.
     */
    public StudyDetailSelectOneInterface studyDetailSelectOneInterface;

    public List<CatalogListBean> catalogListBeans;

    public TextView finish_all_plan_txt;

    public void setStudyDetailSelectOneInterface(StudyDetailSelectOneInterface studyDetailSelectOneInterface) {
        this.studyDetailSelectOneInterface = studyDetailSelectOneInterface;
    }

    /**
     * Adds the video-operation action to the base class's filter so that onReceive is called for
     * it.
     */
    public void setFilterActions(){
        super.setFilterActions();
        filter.addAction("com.zalnolor.yianpei.actionvideoOperation");
    }

    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals("com.zalnolor.yianpei.actionvideoOperation")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                StudyDetailBean detailBeanNew = (StudyDetailBean) bundle.getSerializable(ResourceUtil.getString(getActivity(), R.string.bundle_study_detail_bean_key));
                if (detailBeanNew != null) {
                    studyDetailBean = detailBeanNew;
                    // A new bean with a null catalogue replaces studyDetailBean but leaves the old
                    // rows on screen.
                    if(studyDetailBean.getCatalogListBeanBeans() != null) {
                        catalogListBeans = studyDetailBean.getCatalogListBeanBeans();
                        studyDetailAdapter.refreshData(catalogListBeans);
                    }
                }
            }
        }
    }

    @Override
    public void findViews() {
        mPullRefreshListView = view_Parent.findViewById(R.id.fragment_study_detail_prl_content);
        // DISABLED turns off both pull directions, so the list only displays rows.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        finish_all_plan_txt = view_Parent.findViewById(R.id.finish_all_plan_txt);

    }

    @Override
    public int getViews() {
        return R.layout.fragment_study_detail_catalogue;
    }

    @Override
    public void initGetData() {

    }

    @Override
    public void init() {
        // Falls back to an empty list, so the adapter is never given null.
        if(studyDetailBean != null && studyDetailBean.getCatalogListBeanBeans() != null){
            catalogListBeans = studyDetailBean.getCatalogListBeanBeans();
        } else {
            catalogListBeans = new ArrayList<>();
        }
        studyDetailAdapter = new StudyDetailAdapter(getActivity(), catalogListBeans, R.layout.item_study_detail_catalogue);
        mPullRefreshListView.setAdapter(studyDetailAdapter);
    }

    @Override
    public void widgetListener() {
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the list's header row, so the tapped row is at index position - 1.
                CatalogListBean catalogListBean = catalogListBeans.get(position - 1);
                if (studyDetailSelectOneInterface != null) {
                    try {
                        // Chapter-exam rows send only the exam id; other rows send their full row
                        // JSON.
                        if (catalogListBean.isChapterExam()) {//套章练习
                            studyDetailSelectOneInterface.selectOne(getChapterExamJson(catalogListBean.getChapterExamData()));
                        } else {
                            studyDetailSelectOneInterface.selectOne(getJson(catalogListBean, position - 1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Calls the adapter, so init must have created it first.
     */
    public void setStudyDetailBean(StudyDetailBean studyDetailBean) {
        this.studyDetailBean = studyDetailBean;
        if(this.studyDetailBean != null && this.studyDetailBean.getCatalogListBeanBeans() != null) {
            catalogListBeans = this.studyDetailBean.getCatalogListBeanBeans();
        } else {
            catalogListBeans = new ArrayList<>();
        }
        studyDetailAdapter.refreshData(catalogListBeans);
    }

    /**
     * 刷新播放状态图标
     */
    public void refreshPlayStateIcon(String detail_id) {
        studyDetailAdapter.refreshPlayStateIcon(detail_id);
    }

    public void isShowTipsText(boolean isShow,String tips){
        // The text is set whether or not the view is shown.
        finish_all_plan_txt.setVisibility(isShow?View.VISIBLE:View.GONE);
        finish_all_plan_txt.setText(tips);
    }

    /**
     * Builds the row JSON. For a plan-phase row, e.g. phase order 2 and chapter row index 5, it
     * gives isPlanPhase 1, phaseIndex 2, rowIndex 5. Otherwise it gives isPlanPhase 0 and the list
     * index, so the third row gives rowIndex 2.
     */
    private String getJson(CatalogListBean catalogListBean, int rowIndex){
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", catalogListBean.getId());
            jsonObject.put("detailRelId", catalogListBean.getDetailRelId());
            jsonObject.put("detailType", catalogListBean.getType());
            jsonObject.put("passState", catalogListBean.getPassState());
            if (catalogListBean.getPhaseOrder() != null) {//计划阶段顺序
                jsonObject.put("isPlanPhase", 1);
                jsonObject.put("phaseIndex", Integer.valueOf(catalogListBean.getPhaseOrder()));
                jsonObject.put("rowIndex", Integer.valueOf(catalogListBean.getChapterRowIndex()));
            } else {
                jsonObject.put("isPlanPhase", 0);
                jsonObject.put("rowIndex", rowIndex);
            }
            // json is assigned only after every put succeeds, so any exception (such as a
            // non-numeric phase order) makes the method return an empty string.
            json = jsonObject.toString();
        } catch (Exception e) {
        }
        return json;
    }

    private String getChapterExamJson(String chapterExamData){
        String json = "";
        try {
                JSONObject jsonObject = new JSONObject();
                // The exam id is read from the chapterExamData JSON text; isChapterExam is sent as
                // the string "1", not a number.
                jsonObject.put("id", FastJsonUtils.getStr(chapterExamData, "id"));
                jsonObject.put("isChapterExam", "1");
                json = jsonObject.toString();
        } catch (Exception e) {
        }
        return json;
    }

    /**
     *  清除 播放状态
     */
    public void cleanPlayingState(){
        // Clears the playing flag on every row; a null or empty list skips straight to the
        // refresh.
        if(catalogListBeans != null && catalogListBeans.size() > 0){
            for(int index=0;index < catalogListBeans.size();index++){
                catalogListBeans.get(index).setPlaying(false);
            }
        }
        studyDetailAdapter.refreshData(catalogListBeans);
    }
}
