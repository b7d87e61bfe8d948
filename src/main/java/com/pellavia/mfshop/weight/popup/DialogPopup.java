/*
 * Shows a simple dialog with an optional title, a message and up to two buttons, built from
 * popup_dialog. The constructor looks up the views and hides the buttons, the divider and the
 * title; setTitle and setButton show them again. Builder creates one DialogPopup at the start and
 * passes each chained setter on to it, turning string resource ids into text through the Activity.
 * show displays that same popup and returns it.
 */
package com.pellavia.mfshop.weight.popup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pellavia.mfshop.helper.ViewHelper;
import com.lorvevio.xicheng.R;

import razerdp.basepopup.BasePopupWindow;

public class DialogPopup extends BasePopupWindow {

    public enum BUTTON {
        OK, CANCEL
    }

    private TextView ok;
    private TextView cancel;
    private TextView title;
    private TextView content;
    private View line;
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;

    /**
     * Each call shows the button and replaces its text and click handler. A tap runs the listener,
     * if there is one, and then always dismisses, so a null listener gives a plain close button.
     */
    public void setButton(String name, BUTTON type, final View.OnClickListener listener) {
        switch (type) {
            case OK:
                ok.setVisibility(View.VISIBLE);
                ok.setText(name);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        dismiss();
                    }
                });
                break;
            case CANCEL:
                cancel.setVisibility(View.VISIBLE);
                cancel.setText(name);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        dismiss();
                    }
                });
                break;
        }
    }

    public void setMessage(CharSequence text) {
        content.setText(text);
    }

    public void setTitle(CharSequence text) {
        // The divider line is shown together with the title.
        line.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText(text);
    }

    public DialogPopup(Activity context) {
        super(context);
        // These lookups need the base constructor to have already built the popup view through
        // onCreatePopupView.
        ok = (TextView) findViewById(R.id.ok);
        cancel = (TextView) findViewById(R.id.cancel);
        title = (TextView) findViewById(cn.lemon.multi.R.id.title);
        content = (TextView) findViewById(R.id.content);
        line = findViewById(R.id.line);

        // ok is INVISIBLE, so it still takes its space in the layout, while cancel is GONE and
        // takes none until setButton shows it; likewise the divider stays INVISIBLE and the title
        // GONE.
        ok.setVisibility(View.INVISIBLE);
        cancel.setVisibility(View.GONE);
        ViewHelper.setBackground(ok);
        ViewHelper.setBackground(cancel);
        line.setVisibility(View.INVISIBLE);
        title.setVisibility(View.GONE);

    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is returned as the click-to-dismiss area.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_dialog);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }


    public static class Builder {

        private DialogPopup mPopup;
        private Context context;

        /**
         * The popup exists from this point on, so every setter changes the same instance that show
         * later displays.
         */
        public Builder(Activity context) {
            this.context = context;
            mPopup = new DialogPopup(context);
        }

        public Builder setPositiveButton(@StringRes int textId, View.OnClickListener clickListener) {
            // The resource id is resolved to text with the Activity passed to the Builder, then
            // handled by the String overload.
            return setPositiveButton(context.getString(textId), clickListener);
        }

        public Builder setPositiveButton(String text, View.OnClickListener clickListener) {
            mPopup.setButton(text, DialogPopup.BUTTON.OK, clickListener);
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener clickListener) {
            mPopup.setButton(text, DialogPopup.BUTTON.CANCEL, clickListener);
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId, View.OnClickListener clickListener) {
            return setNegativeButton(context.getString(textId), clickListener);
        }

        public Builder setTitle(@StringRes int textId) {
            return setTitle(context.getString(textId));
        }

        public Builder setTitle(CharSequence title) {
            mPopup.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mPopup.setMessage(message);
            return this;
        }

        public Builder setMessage(@StringRes int textId) {
            return setMessage(context.getString(textId));
        }

        /**
         * Returns the shown popup so the caller can keep it and dismiss it later.
         */
        public DialogPopup show() {
            mPopup.showPopupWindow();
            return mPopup;
        }
        public void dismiss() {
            // Dismisses the one popup this Builder created, whether or not show was called.
            mPopup.dismiss();
        }

        public Builder setDismissWhenTouchOuside(boolean isCancle) {
            // Passes the flag straight to the popup's own setting and returns the Builder for
            // chaining.
            mPopup.setDismissWhenTouchOuside(isCancle);
            return this;
        }
    }
}
