/*
 * Full-width, wrap-height popup that sets the host activity window's alpha to 0.5 when shown and
 * back to 1 on dismiss. Both show overrides dim after the popup is placed, and the dismiss
 * listener set in the constructor undims. Dimming happens only when the Context is an Activity;
 * with any other context the popup shows without it.
 */
package com.pellavia.mfshop.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow that dims the activity behind it while it is shown. Subclasses supply the content
 * in getContent, which the constructor calls.
 */
public abstract class BackgoudDimPopuwindow extends PopupWindow {
    protected LayoutInflater inflater;
    private Context mContext;

    public BackgoudDimPopuwindow(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        // getContent runs inside this constructor, before a subclass's field initializers and
        // constructor body. It must not rely on subclass fields, but it can use inflater, which is
        // set just above.
        setContentView(getContent(context));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches and Back dismiss the popup on platform
        // versions that need one.
        setBackgroundDrawable(new ColorDrawable(0));
        // A caller's own setOnDismissListener replaces this listener, and dismissing then no
        // longer restores alpha 1.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dim(1f);
            }
        });
    }

    abstract View getContent(Context context);

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        dim(0.5f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dim(0.5f);
    }

    private void dim(float alpha) {
        if (mContext instanceof Activity) {
            // Alpha applies to the whole activity window behind the popup; 0.5 draws it half
            // transparent.
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }
}
