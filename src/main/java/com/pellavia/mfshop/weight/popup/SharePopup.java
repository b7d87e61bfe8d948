/*
 * Bottom share popup built on BasePopupWindow. setData stores the entity and returns the popup, so
 * it can be chained before showing. A tap on one of the four platform buttons builds a UMWeb from
 * the entity's link, title, description and optional thumbnail, then hands it to a ShareAction
 * with a shared listener that toasts the outcome. The cancel button, and a platform tap with no
 * entity set, only close the popup.
 */
package com.pellavia.mfshop.weight.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.gutils.GUtils;
import com.pellavia.mfshop.share.ShareEntity;
import com.lorvevio.xicheng.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import razerdp.basepopup.BasePopupWindow;

/**
 * Share sheet: sends the goods page as a web link to the chosen platform through the UMeng share
 * SDK and tells the user how it went.
 */
public class SharePopup extends BasePopupWindow implements View.OnClickListener {
    private ShareEntity mShareEntity;

    /**
     * One listener serves every share; onStart is left empty, so the user sees only success, error
     * or cancel.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            GUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            GUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            GUtils.showShort("分享已取消");
        }
    };

    public SharePopup(Activity context) {
        super(context);
        findViewById(R.id.share_weixin_tv).setOnClickListener(this);
        findViewById(R.id.share_circle_tv).setOnClickListener(this);
        findViewById(R.id.share_qq_tv).setOnClickListener(this);
        findViewById(R.id.share_sina_tv).setOnClickListener(this);
        findViewById(R.id.share_cancel_tv).setOnClickListener(this);
    }

    public SharePopup setData(ShareEntity entity) {
        mShareEntity = entity;
        return this;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_share);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // Stays null for the cancel button or any other id, and then nothing is shared.
        SHARE_MEDIA platform = null;
        switch (v.getId()) {
            case R.id.share_weixin_tv:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.share_circle_tv:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.share_qq_tv:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.share_sina_tv:
                platform = SHARE_MEDIA.SINA;
                break;
        }
        // Sharing is skipped without an entity, so setData must come before the tap for anything
        // to be sent.
        if (platform != null && mShareEntity != null) {
            UMWeb web = new UMWeb(mShareEntity.getUrl());
            web.setTitle(mShareEntity.getTitle());
            web.setDescription(mShareEntity.getDescription());
            // The thumbnail is optional; a null or empty path leaves the link without a picture.
            if (!TextUtils.isEmpty(mShareEntity.getThumb_img())) {
                web.setThumb(new UMImage(getContext(), mShareEntity.getThumb_img()));
            }
            // The user learns the outcome only through mShareListener's toasts.
            new ShareAction(getContext()).setPlatform(platform).withMedia(web).setCallback(mShareListener).share();
        }
        // Dismisses on every tap, whether or not a share was started.
        dismiss();
    }
}
