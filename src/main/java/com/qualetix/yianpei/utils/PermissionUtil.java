/*
 * Checks a set of runtime permissions and, if any are missing, requests only the missing ones from
 * an Activity or a Fragment. The outcome arrives in that component's onRequestPermissionsResult
 * with the given request code, where verifyPermissions reports whether every permission was
 * granted. A true return means a request was started and the caller should wait for that result.
 */
package com.qualetix.yianpei.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：check*返回true表示缺少权限并已发起申请
 */
public class PermissionUtil {

    public static boolean checkPermissions(Activity activity, int requestCode, String[] permissions) {
        List<String> denied = findDenied(activity, permissions);
        // Everything is already granted: nothing is requested, and false tells the caller it may
        // go ahead.
        if (denied.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return true;
    }

    public static boolean checkPermissionsByFragment(Fragment fragment, int requestCode, String[] permissions) {
        // requireContext throws if the fragment is not attached.
        List<String> denied = findDenied(fragment.requireContext(), permissions);
        if (denied.isEmpty()) {
            return false;
        }
        // Requesting through the fragment sends the result to the fragment's own callback rather
        // than its activity's.
        fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
        return true;
    }

    /**
     * 是否全部授权
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array, which is delivered when the request is interrupted, counts as not
        // granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static List<String> findDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
