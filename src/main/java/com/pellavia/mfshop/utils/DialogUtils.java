/*
 * Shows and hides one app-wide loading dialog built in code: a dark translucent rounded panel with
 * a spinner and, when given, a line of white text. The panel sits in a window with no title, no
 * background and no dimming. The dialog is kept in one static field. Each show first hides and
 * drops the previous dialog, and hideProgressDialog dismisses the dialog and clears the field, so
 * isShowing reflects only the latest one. The public overloads differ only in cancelable (default
 * false) and message (default none).
 */
package com.pellavia.mfshop.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellavia.mfshop.helper.ViewHelper;

/**
 * 全局共用一个加载对话框：透明背景，中间一个半透明的圆角框，显示进度圈和可选的文字。
 */
public class DialogUtils {

    /**
     * The current loading dialog, or null when none has been shown or it has been hidden.
     */
    private static Dialog mLoadingDialog;

    public static void showTransparentLoadingDialog(Context context) {
        showTransparentLoadingDialog(context, false, null);
    }

    /**
     * @param cancelable 是否可以按返回键取消
     */
    public static void showTransparentLoadingDialog(Context context, boolean cancelable) {
        showTransparentLoadingDialog(context, cancelable, null);
    }

    public static void showTransparentLoadingDialog(Context context, String message) {
        showTransparentLoadingDialog(context, false, message);
    }

    private static void showTransparentLoadingDialog(Context context, boolean cancelable, String message) {
        // 同一时间只显示一个，先关掉上一个
        hideProgressDialog();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // ARGB colour: alpha 0x99 (153 of 255, about 60%) over black.
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * density);
        ViewHelper.setBackground(content, bg);
        content.addView(new ProgressBar(context));
        // A null or empty message both give a panel with the spinner only.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, padding / 2, 0, 0);
            content.addView(textView);
        }

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // If the dialog has no window, the default framed and dimmed look stays.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent window and zero dim leave only the rounded panel drawn over the
            // unchanged screen.
            window.setDimAmount(0f);
        }
        dialog.setCancelable(cancelable);
        // Touches outside never cancel the dialog, even when cancelable lets Back cancel it.
        dialog.setCanceledOnTouchOutside(false);
        // Stored before show, so a later hide can always find it.
        mLoadingDialog = dialog;
        dialog.show();
    }

    public static void hideProgressDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Cleared even when the dialog is no longer showing, for example after Back cancelled
            // it.
            mLoadingDialog = null;
        }
    }

    public static boolean isShowing() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }
}
