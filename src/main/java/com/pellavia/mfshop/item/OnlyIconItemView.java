/*
 * Bottom-tab item that inflates its layout into itself and shows one icon, swapped between a
 * default and a checked drawable. It also has a red rounded count badge and a red oval dot.
 * mChecked remembers the state, so initialize picks the right drawable whether it runs before or
 * after setChecked. setMessageNumber and setHasMessage share the badge and dot views, and each
 * hides the other's view when showing its own.
 */
package com.pellavia.mfshop.item;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.helper.ViewHelper;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 底部导航只显示图标的条目：选中 / 未选中两张图，右上角显示消息数或小红点。
 */
public class OnlyIconItemView extends BaseTabItem {

    private ImageView mIcon;
    private TextView mMessages;
    private View mDot;

    /**
     * Zero until initialize sets them.
     */
    private int mDefaultDrawable;
    private int mCheckedDrawable;
    private boolean mChecked;

    public OnlyIconItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_only_icon, this, true);
        mIcon = (ImageView) findViewById(R.id.only_icon_img);
        mMessages = (TextView) findViewById(R.id.only_icon_messages_tv);
        mDot = findViewById(R.id.only_icon_dot);

        int red = ContextCompat.getColor(context, R.color.red);
        GradientDrawable messagesBg = new GradientDrawable();
        messagesBg.setColor(red);
        // An 8 dp radius, 24 px at density 3.0, rounds the badge ends.
        messagesBg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        ViewHelper.setBackground(mMessages, messagesBg);
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(red);
        ViewHelper.setBackground(mDot, dotBg);
    }

    public void initialize(@DrawableRes int drawableRes, @DrawableRes int checkedDrawableRes) {
        mDefaultDrawable = drawableRes;
        mCheckedDrawable = checkedDrawableRes;
        mIcon.setImageResource(mChecked ? mCheckedDrawable : mDefaultDrawable);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedDrawable : mDefaultDrawable);
    }

    @Override
    public void setMessageNumber(int number) {
        // 150 shows "99+" and 7 shows "7"; zero or a negative number hides the count but leaves
        // the dot as it was.
        if (number > 0) {
            mDot.setVisibility(View.GONE);
            mMessages.setVisibility(View.VISIBLE);
            mMessages.setText(number > 99 ? "99+" : String.valueOf(number));
        } else {
            mMessages.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        // Turning the dot on hides the count, but turning it off leaves the count untouched.
        if (hasMessage) {
            mMessages.setVisibility(View.GONE);
        }
        mDot.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitle() {
        return "";
    }
}
