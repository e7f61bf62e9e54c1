/*
 * Asks for permission to install packages on Android O and later and reports the outcome through a
 * static listener, then closes itself. onCreate requests the permission; a grant reports success,
 * while a denial shows a dialog that either opens the system unknown-sources settings for this
 * package or reports failure. When the settings screen returns, onActivityResult reports success
 * only for this request code with RESULT_OK, otherwise failure, and always finishes. Below Android
 * O the activity finishes at once without calling the listener.
 */
package com.qualetix.yianpei.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.zalnolor.baseproject.util.UpdateApkUtil;
import com.qualetix.yianpei.R;

public class AndroidOPermissionActivity extends Activity{
    public static final int INSTALL_PACKAGES_REQUESTCODE = 1;


    /**
     * Static and shared by every instance; onDestroy sets it to null, so each callback site checks
     * for null before calling it.
     */
    public static UpdateApkUtil.AndroidOInstallPermissionListener sListener;//权限监听
    public AlertDialog mAlertDialog;//打开权限设置界面的确认框


    /**
     * Both buttons dismiss the dialog; Cancel also reports failure and finishes, while Settings
     * leaves the activity open to receive the settings result.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("为了正常升级易安培APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于易安培APP版本升级");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startInstallPermissionSettingActivity();
                mAlertDialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (sListener != null) {
                    sListener.permissionFail();
                }
                mAlertDialog.dismiss();
                finish();
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The package URI makes the settings screen open directly on this app's unknown-sources
        // toggle.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // The same request code is reused so onActivityResult can match this settings round trip.
        startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code, including RESULT_CANCELED from Back, falls into
        // the failure branch.
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE && resultCode == RESULT_OK) {
            if(sListener!=null){
                sListener.permissionSuccess();
            }
        } else {//权限被拒绝
            if (sListener != null) {
                sListener.permissionFail();
            }
        }
        // Reached on every path, so this activity never outlives the settings round trip.
        finish();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The install-packages permission flow only applies from Android O onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
        }else{
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        sListener=null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial and leads to the settings dialog.
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    if(sListener!=null){
                        sListener.permissionSuccess();
                        finish();
                    }
                }else{
                    showDialog();
                }
                break;
        }
    }
}
