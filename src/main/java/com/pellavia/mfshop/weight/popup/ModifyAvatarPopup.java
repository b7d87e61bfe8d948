/*
 * Bottom popup built on BasePopupWindow. onCreatePopupView supplies the layout, initAnimaView
 * names the view that the show animation moves, and the three buttons route to onClick. The camera
 * and album buttons report a TYPE to the listener. Every button, cancel included, dismisses the
 * popup whether or not a listener is set.
 */
package com.pellavia.mfshop.weight.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.lorvevio.xicheng.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet for a new avatar: take a photo or pick one from the album.
 */
public class ModifyAvatarPopup extends BasePopupWindow implements View.OnClickListener {
    private OnModifyAvatarListener mOnModifyAvatarListener;

    public ModifyAvatarPopup(Activity context) {
        super(context);
        findViewById(R.id.avatar_camera_tv).setOnClickListener(this);
        findViewById(R.id.avatar_photo_tv).setOnClickListener(this);
        findViewById(R.id.avatar_cancel_tv).setOnClickListener(this);
    }

    public void setOnModifyAvatarListener(OnModifyAvatarListener listener) {
        mOnModifyAvatarListener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Translate animation from 500 to 0 over 300 ms, so the sheet rises into place.
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        // A tap beside the sheet closes it.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_modify_avatar);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap still closes the popup.
        if (mOnModifyAvatarListener != null) {
            if (v.getId() == R.id.avatar_camera_tv) {
                mOnModifyAvatarListener.onSelect(OnModifyAvatarListener.TYPE.CAMERA);
            } else if (v.getId() == R.id.avatar_photo_tv) {
                mOnModifyAvatarListener.onSelect(OnModifyAvatarListener.TYPE.PHOTO);
            }
        }
        dismiss();
    }

    public interface OnModifyAvatarListener {
        enum TYPE {
            CAMERA, PHOTO
        }

        void onSelect(TYPE type);
    }
}
