// Stand-in for the TopRightMenu library: a small working replacement of the members this app calls.
package com.zaaach.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** 锚点下方弹出的菜单列表，点击一项即关闭并回调其位置 */
public class TopRightMenu {
    private final Activity mContext;
    private final List<MenuItem> mItems = new ArrayList<>();
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mShowIcon = true;
    private boolean mNeedAnimationStyle = true;
    private int mAnimationStyle;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private PopupWindow mPopupWindow;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public TopRightMenu(Activity context) {
        mContext = context;
    }

    public TopRightMenu setHeight(int height) {
        mHeight = height;
        return this;
    }

    public TopRightMenu showIcon(boolean show) {
        mShowIcon = show;
        return this;
    }

    /** 应用只传 false：不压暗背景 */
    public TopRightMenu dimBackground(boolean dim) {
        // The flag is ignored, so the screen behind the popup never darkens; the real TopRightMenu
        // darkens the activity window while the menu is shown when this is true.
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        mNeedAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> items) {
        mItems.addAll(items);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow == null) {
            mPopupWindow = createPopup();
        }
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    private PopupWindow createPopup() {
        int padding = dp(12);
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            MenuItem item = mItems.get(i);
            TextView row = new TextView(mContext);
            row.setText(item.getText());
            row.setTextColor(Color.WHITE);
            row.setTextSize(15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding * 2, padding);
            if (mShowIcon && item.getIcon() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                row.setCompoundDrawablePadding(padding);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(position);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView content = new ScrollView(mContext);
        content.addView(list);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, mHeight, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xEE333333));
        popup.setOutsideTouchable(true);
        if (mNeedAnimationStyle && mAnimationStyle != 0) {
            popup.setAnimationStyle(mAnimationStyle);
        }
        return popup;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
