/*
 * Binds a list of NewsDetailBean items into rows that each show either a text paragraph or a
 * full-width image. Text wins when it is present, and the image is used only when the text is
 * empty; whichever is shown, the other view is hidden. The screen width is measured once in the
 * constructor and reused to size every image row. Row views are reused through a holder stored in
 * the view tag.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.NewsDetailBean;
import com.qualetix.yianpei.holder.NewsDetailHolder;

import java.util.List;

/*
 * 新闻详情适配器
 * */
public class NewsDetailAdapter extends BaseMyAdapter{

    /**
     * Screen width in pixels, read once at construction; every image row is sized to this value,
     * so later display changes are not picked up.
     */
    public int screenWidth = 0;

    public NewsDetailAdapter(Context mContext, List<NewsDetailBean> list, int layoutId) {
        super(mContext, list, layoutId);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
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
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsDetailHolder holder=null;
        // The base class holds a raw list, so every item must be a NewsDetailBean or this cast
        // throws.
        NewsDetailBean bean = (NewsDetailBean) mList.get(position);
        // A fresh row is inflated and its two views are cached in the tag; a recycled row reuses
        // that cached holder instead of searching the view tree again.
        if(convertView == null){
            holder = new NewsDetailHolder();
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId,parent,false);
            holder.txt_newsContent = convertView.findViewById(R.id.item_news_detail_txt_newsContent);
            holder.img_newsImage = convertView.findViewById(R.id.item_news_detail_img_newsImage);
            convertView.setTag(holder);
        }else{
            holder = (NewsDetailHolder) convertView.getTag();
        }

        // When both text and image are set, only the text is shown and the image view is hidden.
        if(!TextUtils.isEmpty(bean.getNewsContent())){
            holder.txt_newsContent.setVisibility(View.VISIBLE);
            holder.txt_newsContent.setText(bean.getNewsContent());
            holder.img_newsImage.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(bean.getNewsImage())){
            // Image rows get the full measured width with height left to the content, and
            // setMaxWidth caps the drawable at that same width.
            ViewGroup.LayoutParams para = holder.img_newsImage.getLayoutParams();
            para.width = screenWidth;// 控件的宽强制设成屏幕宽度

            para.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 控件的高自适应
            holder.img_newsImage.setLayoutParams(para);

            holder.img_newsImage.setMaxWidth(screenWidth);
            holder.img_newsImage.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously into the view after the row is returned.
            Glide.with(mContext).load(bean.getNewsImage()).into(holder.img_newsImage);
            holder.txt_newsContent.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void refreshAdapter(List list) {
        super.refreshAdapter(list);
    }

}
