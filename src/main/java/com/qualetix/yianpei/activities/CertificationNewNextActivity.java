/*
 * Second step of identity verification. The screen shows the user's stored name, ID number,
 * address, sex and both ID-card photos, lets the user pick region, industry and sex and add a
 * headshot, and submits everything for review. init relies on findViews having bound the views and
 * on initGetData having loaded userBean. The four String fields start empty, and empty means not
 * chosen yet. Dialog listeners, request callbacks and onActivityResult fill them in, and submit
 * refuses to send while any of them is still empty.
 */
package com.qualetix.yianpei.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.AreaBean;
import com.qualetix.yianpei.bean.TrainTypeBean;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.filter.BroadcastFilters;
import com.qualetix.yianpei.utils.PermissionUtil;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.TakePhotoView;
import com.zalnolor.baseproject.activity.BaseImageActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.config.ServerConfigs;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SystemUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.io.File;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 实名认证第二步：核对身份证信息，选择地区、行业、性别，上传免冠照后提交审核
 */
public class CertificationNewNextActivity extends BaseImageActivity {
    public CustomToolbar toolbar;
    public EditText etPersonName, etIdCard, etAddress, et_industrial, et_sex;
    public TextView et_region, txt_summit;
    public ImageView imgMianguan, imgZIDCard, imgFIDCard;
    public LinearLayout llayoutSummit, llayout_sex;
    public Unbinder unbinder;

    public UserBean userBean;
    /**
     * areaId and category hold server ids as strings, and sex holds "1" or "2". photoPath is the
     * path returned by the last successful upload.
     */
    public String areaId = "", category = "", sex = "", photoPath = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_certification;
    }

    @Override
    public void findViews() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initGetData() {
        // The application-wide user is taken as is; init dereferences it without a null check.
        userBean = TApplication.userBean;
    }

    @Override
    public void init() {
        toolbar.setMainTitle("实名认证");
        toolbar.setMainLeftArrow(toolbar, this);
        etPersonName.setText(userBean.getName());
        etIdCard.setText(userBean.getIdNumber());
        etAddress.setText(userBean.getAddress());
        // Only 1 and 2 are mapped, to choices 0 and 1. Any other stored value leaves sex empty, so
        // the user has to pick it before submitting.
        if (userBean.getSex() == 1 || userBean.getSex() == 2) {
            setSex(userBean.getSex() - 1);
        }
        Glide.with(this).load(ServerConfigs.SHOW_PHOTO_URL + userBean.getIDcard_front_photoUrl()).into(imgZIDCard);
        Glide.with(this).load(ServerConfigs.SHOW_PHOTO_URL + userBean.getIDcard_back_photoUrl()).into(imgFIDCard);
    }

    @Override
    public void widgetListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and their listeners. findViews must have run first, or unbinder
        // is still null here.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_certification_et_region:
                // Starts the area walk at parent id "0", with an empty name and no id picked yet.
                chooseArea("0", "", "");
                break;
            case R.id.activity_certification_et_industrial:
                getTrainTypeList();
                break;
            case R.id.activity_certification_et_sex:
                choose(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSex(which);
                    }
                });
                break;
            case R.id.activity_certification_img_mianguan:
                // The headshot popup opens only when checkPermissions returns false for the camera
                // and storage permissions.
                if (!PermissionUtil.checkPermissions(this, 3, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    new TakePhotoView(this).showAtLocation(imgMianguan, Gravity.CENTER, 0, 0);
                }
                break;
            // Tapping either ID image sends the user back to the first step and closes this
            // screen, so choices made here are dropped.
            case R.id.activity_certification_img_zIDCard:
            case R.id.activity_certification_img_fIDCard:
                //重新拍身份证
                IntentUtil.startActivity(this, CertificationNewActivity.class);
                finish();
                break;
            case R.id.activity_certification_llayout_summit:
                submit();
                break;
        }
    }

    /**
     * Maps a dialog index to the stored code. Index 0 gives sex "1" and the first label, and index
     * 1 gives "2" and the second label. Any index other than 0 shows the second label.
     */
    private void setSex(int which) {
        sex = String.valueOf(which + 1);
        et_sex.setText(which == 0 ? "男" : "女");
    }

    /**
     * Shows a plain list dialog. The listener receives the tapped item's index, which the caller
     * uses to look up the matching entry in its own list.
     */
    private void choose(String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setItems(items, listener).show();
    }

    //逐级选择地区，没有下级时选定
    private void chooseArea(final String parentId, final String fullName, final String pickedId) {
        // Each level costs one request for the children of parentId. Picking an item recurses with
        // that item's id as both the new parent and the provisional choice, and the names are
        // joined with no separator. With picks 11 and then 1101, the walk asks for the children of
        // "0", "11" and "1101". When the last list comes back empty, areaId becomes "1101" and the
        // region text is both names run together.
        RequestExecutor.addTask(new Task() {
            @Override
            public ResponseBean sendRequest() {
                return UserBiz.getAreaList(parentId);
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                // The response data must be a ListBean, or this cast throws.
                final List<AreaBean> areas = ((ListBean<AreaBean>) bean.getData()).getModelList();
                // An empty list means the previous pick had no children. If the root list itself
                // is empty, areaId and the text are set to empty strings, so submit still rejects.
                if (areas.isEmpty()) {
                    areaId = pickedId;
                    et_region.setText(fullName);
                    return;
                }
                String[] names = new String[areas.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = areas.get(i).getAreaName();
                }
                choose(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AreaBean area = areas.get(which);
                        chooseArea(String.valueOf(area.getAreaId()), fullName + area.getAreaName(), String.valueOf(area.getAreaId()));
                    }
                });
            }
        });
    }

    private void getTrainTypeList() {
        // One request fetches the whole industry tree; chooseTrainType then walks it locally with
        // no further requests.
        RequestExecutor.addTask(new Task() {
            @Override
            public ResponseBean sendRequest() {
                return UserBiz.getTrainTypeList();
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                chooseTrainType(((ListBean<TrainTypeBean>) bean.getData()).getModelList());
            }
        });
    }

    //逐级选择行业，没有下级时选定
    private void chooseTrainType(final List<TrainTypeBean> types) {
        String[] labels = new String[types.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = types.get(i).getPickerViewText();
        }
        choose(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TrainTypeBean type = types.get(which);
                // An item whose child list is null or empty is final: its value becomes category
                // and its label is shown. Any other item rebuilds the dialog from its children.
                if (type.getChildrenTrainTypeBeans() != null && !type.getChildrenTrainTypeBeans().isEmpty()) {
                    chooseTrainType(type.getChildrenTrainTypeBeans());
                } else {
                    category = String.valueOf(type.getDicValue());
                    et_industrial.setText(type.getDicLabel());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a camera result, the photo is read from the fixed temp file rather than from data.
        // From Android N on, it is wrapped in a FileProvider content Uri whose authority is the
        // package name plus ".fileprovider", which must match the provider declared for the app.
        if (requestCode == ServerConfigs.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == RESULT_OK) {
            File file = new File(FileConfigs.PATH_IMAGE_TEMP);
            uploadPhoto(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, SystemUtil.getPackName(this) + ".fileprovider", file) : Uri.fromFile(file));
        } else if (requestCode == ServerConfigs.REQUEST_CODE_SELECT_LOCAL && resultCode == RESULT_OK && data != null) {
            uploadPhoto(data.getData());
        }
    }

    //上传免冠照
    private void uploadPhoto(final Uri uri) {
        RequestExecutor.addTask(new Task() {
            @Override
            public ResponseBean sendRequest() {
                // The upload is keyed by the member id. The response data is the stored path, and
                // it replaces any earlier photoPath, so the last successful upload is the one
                // submitted.
                return UserBiz.uploadBase64(String.valueOf(userBean.getMemberId()), uri);
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                photoPath = (String) bean.getData();
                Glide.with(CertificationNewNextActivity.this).load(ServerConfigs.SHOW_PHOTO_URL + photoPath).into(imgMianguan);
            }
        });
    }

    private void submit() {
        final String name = etPersonName.getText().toString();
        final String idNumber = etIdCard.getText().toString();
        final String address = etAddress.getText().toString();
        // All seven values must be non-empty. The text fields are compared exactly as typed.
        if (name.isEmpty() || idNumber.isEmpty() || address.isEmpty() || areaId.isEmpty() || category.isEmpty()
                || sex.isEmpty() || photoPath.isEmpty()) {
            ToastUtil.showToast(this, "请将信息填写完整后提交");
            return;
        }
        // Disabling the submit row blocks a second submission while this request is pending. Only
        // the failure path enables it again, because success finishes the activity.
        llayoutSummit.setEnabled(false);
        RequestExecutor.addTask(new Task() {
            @Override
            public ResponseBean sendRequest() {
                return UserBiz.toRealAuth(String.valueOf(userBean.getMemberId()), name, idNumber, sex, areaId, address,
                        category, photoPath, userBean.getIDcard_front_photoUrl(), userBean.getIDcard_back_photoUrl());
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                ToastUtil.showToast(CertificationNewNextActivity.this, "提交成功，请等待审核");
                // Both broadcasts are sent before finish, so receivers registered elsewhere get
                // them as this screen closes.
                IntentUtil.sendBroadcast(CertificationNewNextActivity.this, BroadcastFilters.ACTION_REFRESH_REAL_AUTH);
                IntentUtil.sendBroadcast(CertificationNewNextActivity.this, BroadcastFilters.BACK_TO_HOME_MINE_TAB);
                finish();
            }

            @Override
            public void onFail(ResponseBean bean) {
                llayoutSummit.setEnabled(true);
                // The row is re-enabled first, and then the shared Task handler shows the server
                // message.
                super.onFail(bean);
            }
        });
    }

    //本页请求失败时提示服务器信息，登录失效时退出登录
    private abstract class Task extends BaseTask {
        /**
         * Every request failure on this screen shows the server's message as a toast. submit adds
         * its own step before calling this.
         */
        @Override
        public void onFail(ResponseBean bean) {
            ToastUtil.showToast(CertificationNewNextActivity.this, bean.getMessage());
        }

        @Override
        public void loginOut() {
            TApplication.loginOut(CertificationNewNextActivity.this);
        }
    }
}
