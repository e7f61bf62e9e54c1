/*
 * Hosts a second PlatformFragment for one chosen course and routes this activity's results to it.
 * onCreate writes the course name and URL into the user-info preferences, then attaches the
 * fragment at once with commitNow. The fragment that was current before this screen opened is kept
 * and written back into PlatformFragment.instance in onDestroy. Back presses go to the fragment
 * first. Camera, gallery, scan and liveness results are turned into intents and passed to its
 * onReceive.
 */
package com.qualetix.yianpei.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.config.ServerConfigs;
import com.zalnolor.baseproject.util.SpUtil;
import com.qualetix.yianpei.MainTabActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.fragment.PlatformFragment;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.FaceRectView;

import java.io.File;

/**
 * 平台详情页面：把所选课程设为当前平台，在本页面中显示PlatformFragment；拍照(10)、相册(11)、扫码(32)和活体检测(33)的结果交给它；
 * 关闭后主页面的PlatformFragment重新作为PlatformFragment.instance
 */
public class PlatformDetailCourseActivity extends AppCompatActivity {
    @BindView(R.id.texture_preview)
    public View previewView;
    @BindView(R.id.face_rect_view)
    public FaceRectView faceRectView;
    @BindView(R.id.activity_preview_txt_takePhoto)
    public TextView txt_takePhoto;
    @BindView(R.id.activity_preview_txt_notice)
    public TextView txt_notice;
    @BindView(R.id.activity_preview_txt_userName)
    public TextView txt_userName;
    @BindView(R.id.activity_preview_toolbar)
    public CustomToolbar toolbar;
    public PlatformFragment platformFragment = new PlatformFragment();
    /**
     * Field initializers run before onCreate creates or attaches the new fragment, so this holds
     * the fragment that was current until now.
     */
    private final PlatformFragment mainPlatformFragment = PlatformFragment.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_detail_course);
        // The launch intent must carry a CourseDetailBean under this key; its name and URL are
        // stored before the fragment is attached.
        CourseDetailBean course = (CourseDetailBean) getIntent().getSerializableExtra(getString(R.string.bundle_course_detail_bean_key));
        SpUtil.getSpUtil(this, getString(R.string.sp_user_info), MODE_PRIVATE).putSPValue(getString(R.string.sp_index_platform), course.getName());
        SpUtil.getSpUtil(this, getString(R.string.sp_user_info), MODE_PRIVATE).putSPValue(getString(R.string.sp_index_platform_url), course.getUrl());
        getSupportFragmentManager().beginTransaction().add(R.id.activity_platform_detail_course_flayout, platformFragment).commitNow();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Binding runs in onPostCreate, after onCreate has set the content view, so the bound
        // fields are still null during onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when toolbarLeftBack returns true; otherwise the fragment has
        // handled the press itself.
        if (platformFragment.toolbarLeftBack(false)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformFragment.instance = mainPlatformFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both photo request codes are handled only on RESULT_OK, so a cancelled pick is ignored.
        if ((requestCode == ServerConfigs.REQUEST_CODE_SELECT_PHOTOGRAPH || requestCode == ServerConfigs.REQUEST_CODE_SELECT_LOCAL) && resultCode == RESULT_OK) {
            // A gallery pick returns its own URI. A camera shot was written to the fixed temp
            // file, which is reached through the packageName + ".fileprovider" authority.
            Uri uri = requestCode == ServerConfigs.REQUEST_CODE_SELECT_LOCAL ? data.getData()
                    : FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(FileConfigs.PATH_IMAGE_TEMP));
            // The fragment is told a picture is ready only when savePlatformPic reports success.
            if (MainTabActivity.savePlatformPic(this, uri)) {
                platformFragment.onReceive(this, new Intent("com.zalnolor.yianpei.actionstudyPlatformGetPic"));
            }
        } else if (requestCode == MainTabActivity.REQUEST_CODE_SCAN) {
            // Scan results are always forwarded, with an empty string on cancel, so the page gets
            // an answer either way.
            platformFragment.onReceive(this, new Intent("com.zalnolor.yianpei.actionstudyPlatformGetQRmsg")
                    .putExtra("QRcodeMsg", resultCode == RESULT_OK ? data.getStringExtra("codedContent") : ""));
        } else if (requestCode == MainTabActivity.REQUEST_CODE_BAIDU_LIVE_FACE && resultCode == RESULT_OK) {
            // Carries on the base64 picture that FaceLivenessExpActivity puts in
            // "faceLive_base64"; a cancelled check is not forwarded.
            platformFragment.onReceive(this, new Intent("com.zalnolor.yianpei.actionstudyPlatformGetBaiduFacelive")
                    .putExtra("faceLive_base64", data.getStringExtra("faceLive_base64")));
        }
    }
}
