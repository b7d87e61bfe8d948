/*
 * Background helpers: one builds a drawable that is gray while pressed and white otherwise, using
 * the view's context colors; the other applies any drawable through the setter the running API
 * level provides.
 */
package com.pellavia.mfshop.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lorvevio.xicheng.R;

/**
 * 设置 View 背景的工具类
 */
public class ViewHelper {

    /**
     * 设置按下变灰、平时白色的条目背景。
     */
    public static void setBackground(View view) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.gray_light)));
        // The empty state set matches every state, so it goes after the pressed entry;
        // StateListDrawable uses the first match.
        drawable.addState(new int[]{},
                new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.white)));
        setBackground(view, drawable);
    }

    /**
     * 兼容低版本的 setBackground。
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground exists from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
