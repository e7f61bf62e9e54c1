/*
 * Extends the AppCompat Toolbar with optional pieces that callers add after construction: a left
 * back button or an animated navigation icon, a centered title, a right icon and a right text.
 * Each setter builds a new view, keeps it in a public field and adds it as a child of this
 * toolbar. Setters without a null check add another view on every call, and only the newest one
 * stays reachable through the field. The title and right-text setters also set the built-in title
 * to a single space so the system title stays hidden. Calls such as setRightTitle, setModifyTitle
 * and modifyMainTitleRightText work on those fields, so the matching setter must run first.
 */
package com.qualetix.yianpei.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.zalnolor.baseproject.util.DisplayUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.configs.TApplication;

import java.util.Random;

/**
 * 自定义Toolbar，可设置左侧图标、中间标题、右侧图标和右侧文字，不需要时调用remove移除即可
 */
public class CustomToolbar extends Toolbar {
    /**
     * Last value returned by generateState, always in 0..3 and starting at 0; each navigation
     * click passes it back as the excluded value, so consecutive values always differ.
     */
    public int actionBarMenuState;
    /**
     * Context given to the constructor; every child view built in this class is created with it.
     */
    public Context context;
    //左边标题，控件是ImageButton
    public ImageButton ibtn_TitleLeft;
    //左边带动画的返回图标
    public MaterialMenuDrawable materialMenu;
    //右边标题，控件是TextView
    public TextView txt_MainTitleRight;
    public TextView txt_MainTitleRight2;
    //中间标题，控件是TextView
    public TextView txt_MainTitle;
    //右边标题，控件是ImageButton
    public ImageButton ibtn_TitleRight;
    /**
     * Drawable that the icon variant of setMainTitleRightText places to the left of the right
     * text, bounded to its minimum size.
     */
    public Drawable nav_up;
    /**
     * Flipped by modifyMainTitleRightText; true while the right text shows the cancel label and
     * false while it shows the edit label. It starts false.
     */
    public boolean isEditor = false;


    public CustomToolbar(Context context) {
        super(context);
        this.context = context;
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    //随机生成一个0~3之间且不等于excluded的状态值
    public static int generateState(int excluded) {
        Random r = new Random();
        int state = r.nextInt(4);
        // Draws with nextInt(4) and retries by recursion until the draw differs from excluded; for
        // example, excluded 2 with draws 2 then 0 returns 0. An excluded value outside 0..3 never
        // matches, so the first draw is returned.
        return (state == excluded) ? generateState(excluded) : state;
    }

    /**
     * Casts the navigation icon, so it only works on a toolbar whose icon is a
     * MaterialMenuDrawable, as the animated setMainLeftArrow sets up; any other icon type throws
     * ClassCastException.
     */
    public static MaterialMenuDrawable getMaterialMenu(Toolbar toolbar) {
        return (MaterialMenuDrawable) toolbar.getNavigationIcon();
    }

    /**
     * Adds a 15×20 dp back button at the left edge whose click finishes the given activity; the
     * sizes are converted to pixels through the activity.
     */
    public void setMainLeftArrow(Toolbar toolbar, final Activity activity) {
        ibtn_TitleLeft = new ImageButton(context);
        ibtn_TitleLeft.setBackgroundResource(R.drawable.icon_retune_def);
        int width = DisplayUtil.dip2px(activity, 15);
        int height = DisplayUtil.dip2px(activity, 20);
        Toolbar.LayoutParams lp = new LayoutParams(width, height,
                Gravity.LEFT);

        ibtn_TitleLeft.setLayoutParams(lp);
        ibtn_TitleLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        addView(ibtn_TitleLeft);
    }

    /**
     * Same as the two-argument setMainLeftArrow, but with the white arrow image and a larger 25×35
     * dp area.
     */
    public void setMainLeftArrowWithWhite(Toolbar toolbar, final Activity activity) {
        ibtn_TitleLeft = new ImageButton(context);
        ibtn_TitleLeft.setBackgroundResource(R.mipmap.icon_arrow_left_white);
        int width = DisplayUtil.dip2px(activity, 25);
        int height = DisplayUtil.dip2px(activity, 35);
        Toolbar.LayoutParams lp = new LayoutParams(width, height,
                Gravity.LEFT);

        ibtn_TitleLeft.setLayoutParams(lp);
        ibtn_TitleLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        addView(ibtn_TitleLeft);
    }

    /**
     * Builds the same 25×35 dp left button as the white variant with the default arrow image; a
     * click hands the toolbar argument to the listener instead of finishing an activity.
     */
    public void setMainLeftArrow(final Toolbar toolbar, final Activity activity, final LeftArrowClickListener leftArrowClickListener) {
        ibtn_TitleLeft = new ImageButton(context);
        ibtn_TitleLeft.setBackgroundResource(R.drawable.icon_retune_def);
        int width = DisplayUtil.dip2px(activity, 25);
        int height = DisplayUtil.dip2px(activity, 35);
        Toolbar.LayoutParams lp = new LayoutParams(width, height,
                Gravity.LEFT);

        ibtn_TitleLeft.setLayoutParams(lp);
        ibtn_TitleLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                leftArrowClickListener.onClick(toolbar);
            }
        });
        addView(ibtn_TitleLeft);
    }

    //带动画的返回图标
    public void setMainLeftArrow(final Toolbar toolbar, final LeftArrowClickListener leftArrowClickListener) {
        // Uses the toolbar's own navigation icon slot instead of a child button, so materialMenu
        // is the icon that setLeftArrowRemove later hides or shows.
        materialMenu = new MaterialMenuDrawable(context, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        this.setNavigationIcon(materialMenu);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // Gives the toolbar itself full width, wrap-content height and horizontal centering as
        // LinearLayout params.
        this.setLayoutParams(lp);
        this.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores a state in 0..3 that differs from the previous one, ready to be excluded
                // on the next click.
                actionBarMenuState = generateState(actionBarMenuState);
                // Reads the drawable back from the toolbar argument, so that argument must hold
                // the MaterialMenuDrawable, normally this toolbar; the icon animates from arrow to
                // check before the listener runs.
                CustomToolbar.getMaterialMenu(toolbar).animateIconState(MaterialMenuDrawable.IconState.CHECK);
                leftArrowClickListener.onClick(toolbar);
            }
        });

    }

    /**
     * 延迟800毫秒后设置左侧动画箭头是否可见及是否可用
     *
     * @param visible 是否显示
     */
    public void setLeftArrowRemove(final boolean visible) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread. The change lands 800 ms later and does
        // nothing if no animated arrow exists by then.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (materialMenu != null) {
                    if (visible) {
                        materialMenu.setVisible(true);
                        // setEnabled acts on the whole toolbar, not only on the icon.
                        setEnabled(true);
                    } else {
                        materialMenu.setVisible(false);
                        setEnabled(false);
                    }
                }
            }
        }, 800);
    }

    /**
     * 设置ToolBar 中间基本标题
     *
     * @param : text                标题文字描述
     */
    public void setMainTitle(String text) {
        // Each call adds another centered TextView; earlier titles stay in the toolbar, and only
        // the newest is reachable through txt_MainTitle and setModifyTitle.
        txt_MainTitle = new TextView(context);
        //去掉系统默认的Title
        this.setTitle(" ");
        txt_MainTitle.setText(text);
        txt_MainTitle.setTextSize(20);
        txt_MainTitle.setTextColor(Color.BLACK);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        txt_MainTitle.setLayoutParams(layoutParams);
        addView(txt_MainTitle);
    }
    /**
     * 设置ToolBar 中间基本标题（白色文字）
     *
     * @param : text                标题文字描述
     */
    public void setMainTitleWithWhite(String text) {
        // Same as setMainTitle, but with white text.
        txt_MainTitle = new TextView(context);
        //去掉系统默认的Title
        this.setTitle(" ");
        txt_MainTitle.setText(text);
        txt_MainTitle.setTextSize(20);
        txt_MainTitle.setTextColor(Color.WHITE);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        txt_MainTitle.setLayoutParams(layoutParams);
        addView(txt_MainTitle);
    }

    /**
     * 根据id设置标题左侧图标
     *
     * @param iconId
     * @param width
     * @param length
     */
    public void setMainTitleLeftIcon(int iconId, int width, int length, final TitleLeftIconClickListener titleLeftIconClickListener) {
        // width and length go straight into the layout params, so they are pixels, unlike in
        // setMainTitleRightIcon2; a click passes the button view to the listener.
        ibtn_TitleLeft = new ImageButton(context);
        ibtn_TitleLeft.setBackgroundResource(iconId);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(width, length, Gravity.LEFT);
        ibtn_TitleLeft.setLayoutParams(layoutParams);
        ibtn_TitleLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                titleLeftIconClickListener.onClick(view);
            }
        });
        addView(ibtn_TitleLeft);
    }

    public void removeMainTitleRightIcon() {
        // Removes only the icon currently held in ibtn_TitleRight; the field keeps its reference
        // after removal, and icons added by earlier calls stay.
        if (this.ibtn_TitleRight != null)
            this.removeView(this.ibtn_TitleRight);
    }

    /**
     * 根据id设置标题右侧图标
     *
     * @param iconId
     * @param width
     * @param height
     */
    public void setMainTitleRightIcon(int iconId, int width, int height, final TitleRightIconClickListener titleRightIconClickListener) {
        // width, height and the 20 px right margin are all raw pixels here.
        ibtn_TitleRight = new ImageButton(context);
        ibtn_TitleRight.setBackgroundResource(iconId);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(width, height, Gravity.RIGHT);
        layoutParams.setMargins(0, 0, 20, 0);
        ibtn_TitleRight.setLayoutParams(layoutParams);
        ibtn_TitleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                titleRightIconClickListener.onClick(view);
            }
        });
        addView(ibtn_TitleRight);
    }

    /**
     * 根据id设置标题右侧图标，宽高单位为dp
     *
     * @param iconId
     * @param width
     * @param height
     */
    public void setMainTitleRightIcon2(int iconId, int width, int height, final TitleRightIconClickListener titleRightIconClickListener) {
        // Like setMainTitleRightIcon, but width and height are converted from dp through the
        // application instance, and the right margin is 30 px.
        ibtn_TitleRight = new ImageButton(context);
        ibtn_TitleRight.setBackgroundResource(iconId);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(DisplayUtil.dip2px(TApplication.getInstance(), width), DisplayUtil.dip2px(TApplication.getInstance(), height), Gravity.RIGHT);
        layoutParams.setMargins(0, 0, 30, 0);
        ibtn_TitleRight.setLayoutParams(layoutParams);
        ibtn_TitleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                titleRightIconClickListener.onClick(view);
            }
        });
        addView(ibtn_TitleRight);
    }

    /*标题右边的编辑操作*/
    public void modifyMainTitleRightText() {
        // Flips isEditor only when a right text exists, then shows the cancel label while editing
        // and the edit label otherwise; on a fresh toolbar the first call switches to the cancel
        // label.
        if (this.txt_MainTitleRight != null) {
            this.isEditor = !isEditor;
            if (isEditor) {
                this.txt_MainTitleRight.setText("取消");
            } else {
                this.txt_MainTitleRight.setText("编辑");
            }
        }
    }

    /*移除标题右边的文字*/
    public void removeMainTitleRightText() {
        if (this.txt_MainTitleRight != null)
            this.removeView(this.txt_MainTitleRight);
        // Clearing the field lets the null-guarded setMainTitleRightText variants build a new
        // right text afterwards.
        this.txt_MainTitleRight = null;
    }

    /**
     * 修改右侧标题文字
     *
     * @param title
     */
    public void setRightTitle(String title) {
        // Requires an existing right text; like setMainTitleRightText(String), it only replaces
        // the text.
        txt_MainTitleRight.setText(title);
    }

    /**
     * 修改标题文字
     *
     * @param title
     */
    public void setModifyTitle(String title) {
        // Requires setMainTitle or setMainTitleWithWhite to have run first; only the newest title
        // view changes.
        txt_MainTitle.setText(title);
    }

    /**
     * @param value                 右边文字描述
     * @param iconRes               右边文字旁图标,
     * @param titleRightTextClickListener 右边标题点击事件接口
     */
    public void setMainTitleRightText(String value, int iconRes, final TitleRightTextClickListener titleRightTextClickListener) {
        // Has no null check, so each call adds a new right text and overwrites the field. After it
        // runs, the guarded variants build nothing until removeMainTitleRightText clears the
        // field.
        txt_MainTitleRight = new TextView(context);
        //去掉系统默认的Title
        this.setTitle(" ");
        txt_MainTitleRight.setText(value);
        txt_MainTitleRight.setTextSize(16);
        txt_MainTitleRight.setTextColor(Color.WHITE);
        // setCompoundDrawables uses explicit bounds, so the icon is sized to its minimum width and
        // height before it is placed left of the text with 10 px padding.
        nav_up = getResources().getDrawable(iconRes);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        txt_MainTitleRight.setCompoundDrawables(nav_up, null, null, null);
        txt_MainTitleRight.setCompoundDrawablePadding(10);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        layoutParams.setMargins(0, 0, 30, 0);
        txt_MainTitleRight.setLayoutParams(layoutParams);
        txt_MainTitleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                titleRightTextClickListener.onClick(view);
            }
        });
        addView(txt_MainTitleRight);
    }

    /**
     * 设置标题右边普通文字,文字右方没有箭头
     *
     * @param value                 右边文字描述
     * @param titleRightTextClickListener 右边文字点击事件接口
     */
    public void setMainTitleRightText(String value, final TitleRightTextClickListener titleRightTextClickListener) {
        // Only the first call (or the first after removeMainTitleRightText) builds the view. Later
        // calls ignore both value and listener, including when a right text already came from the
        // icon variant. Use setMainTitleRightText(String) to change the text.
        if (txt_MainTitleRight == null) {
            txt_MainTitleRight = new TextView(context);
            //去掉系统默认的Title
            this.setTitle(" ");
            txt_MainTitleRight.setText(value);
            txt_MainTitleRight.setTextSize(14);
            txt_MainTitleRight.setTextColor(Color.parseColor("#000000"));

            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
            layoutParams.setMargins(0, 0, 30, 0);
            txt_MainTitleRight.setLayoutParams(layoutParams);
            txt_MainTitleRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleRightTextClickListener.onClick(view);
                }
            });
            addView(txt_MainTitleRight);
        }
    }

    /**
     * 设置标题右边带背景的文字,文字右方没有箭头
     *
     * @param value                 右边文字描述
     * @param titleRightTextClickListener 右边文字点击事件接口
     */
    public void setMainTitleRightText2(String value, final TitleRightTextClickListener titleRightTextClickListener) {
        // Uses the same null guard as the plain variant; it differs only by the green text color,
        // the background drawable and the 40/10 px padding.
        if (txt_MainTitleRight == null) {
            txt_MainTitleRight = new TextView(context);
            //去掉系统默认的Title
            this.setTitle(" ");
            txt_MainTitleRight.setText(value);
            txt_MainTitleRight.setTextSize(14);
            txt_MainTitleRight.setTextColor(Color.parseColor("#FF00A980"));
            txt_MainTitleRight.setBackgroundResource(R.drawable.bg_right_title);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
            layoutParams.setMargins(0, 0, 30, 0);
            txt_MainTitleRight.setPadding(40, 10, 40, 10);
            txt_MainTitleRight.setLayoutParams(layoutParams);
            txt_MainTitleRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleRightTextClickListener.onClick(view);
                }
            });
            addView(txt_MainTitleRight);
        }
    }

    /*修改标题右边的文字*/
    public void setMainTitleRightText(String value) {
        // Throws NullPointerException if no right text exists yet or if removeMainTitleRightText
        // has cleared it.
        txt_MainTitleRight.setText(value);
    }

    public void setMainTitleRightTextVisible(boolean isVisible) {
        // Does nothing when no right text exists; GONE takes the text out of the layout instead of
        // just hiding it.
        if (isVisible) {
            if (txt_MainTitleRight != null) {
                txt_MainTitleRight.setVisibility(VISIBLE);
            }
        } else {
            if (txt_MainTitleRight != null) {
                txt_MainTitleRight.setVisibility(GONE);
            }
        }
    }

    /**
     * Receives the toolbar that was passed to setMainLeftArrow when the left arrow is clicked.
     */
    public interface LeftArrowClickListener {
        void onClick(Toolbar toolbar);
    }

    /**
     * This callback and the two below serve the right text, the right icon and the left icon; each
     * one receives the clicked view.
     */
    public interface TitleRightTextClickListener {
        void onClick(View view);
    }

    public interface TitleRightIconClickListener {
        void onClick(View view);
    }

    public interface TitleLeftIconClickListener {
        void onClick(View view);
    }
}
