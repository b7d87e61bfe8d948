// Stand-in for the FcPermissions library: a small working replacement of the members this app calls.
package com.lypeer.fcpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：object 为 Activity 或 support Fragment，且实现 FcPermissionsCallbacks。
 * 已全部授予时立即回调 onPermissionsGranted；否则向系统申请，结果经 onRequestPermissionsResult 转回。
 */
public class FcPermissions {

    /**
     * The rationale argument is never shown here, and the stub goes straight to the system
     * request; the real FcPermissions first shows that rationale in a dialog when the system says
     * one should be shown.
     */
    public static void requestPermissions(Object object, String rationale, int requestCode, String... perms) {
        Activity activity = getActivity(object);
        boolean allGranted = true;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            if (object instanceof FcPermissionsCallbacks) {
                ((FcPermissionsCallbacks) object).onPermissionsGranted(requestCode, new ArrayList<>(Arrays.asList(perms)));
            }
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object object) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (object instanceof FcPermissionsCallbacks) {
            FcPermissionsCallbacks callbacks = (FcPermissionsCallbacks) object;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /**
     * 有权限被永久拒绝（系统不再弹出申请）时，提示用户去应用设置里打开，返回 true；否则返回 false。
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object object, String rationale,
                                                              int positiveButton, int negativeButton, List<String> deniedPerms) {
        final Activity activity = getActivity(object);
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton(negativeButton, null)
                        .show();
                return true;
            }
        }
        return false;
    }

    private static Activity getActivity(Object object) {
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return (Activity) object;
    }
}
