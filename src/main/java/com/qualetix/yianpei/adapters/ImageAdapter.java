/*
 * Builds ViewPager pages for a list of image URL strings, one page per string. Each page inflates
 * a frame layout, optionally stacks a centered ImageView sized from the ImageSizeBean given to
 * setImageSize, and then adds a centered progress spinner. setDatas and setImageSize have to be
 * called before pages are created, because instantiateItem reads both at that moment. saveState
 * returns null, so the pager keeps no adapter state across recreation.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.ImageSizeBean;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends PagerAdapter {
    public Context context;

    public List<String> datas = new ArrayList<>();

    public ImageSizeBean imageSize;

    /**
     * Holds only the small image view of the page most recently instantiated, because each
     * instantiateItem with a size set overwrites it.
     */
    public ImageView smallImageView = null;

    public LayoutInflater inflater;

    public ImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pager_image, container, false);
        if (view != null) {
            ImageView image = view.findViewById(R.id.image);
            // Without a size set, a page gets only the inflated layout and the spinner.
            if (imageSize != null) {
                smallImageView = new ImageView(context);
                FrameLayout.LayoutParams smallVp = new FrameLayout.LayoutParams(imageSize.getWidth(),
                        imageSize.getHeight());
                smallVp.gravity = Gravity.CENTER;
                smallImageView.setLayoutParams(smallVp);
                smallImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((FrameLayout) view).addView(smallImageView);
            }

            // Added after the small image, so within the frame the spinner draws above it.
            ProgressBar progressBar = new ProgressBar(context);
            FrameLayout.LayoutParams mVpFlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mVpFlp.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(mVpFlp);
            ((FrameLayout) view).addView(progressBar);
            String url = datas.get(position);
            container.addView(view, 0);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public void setDatas(List<String> list) {
        // A null list is ignored and the previous data is kept.
        if (list != null) {
            this.datas = list;
        }
    }

    public void setImageSize(ImageSizeBean imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
