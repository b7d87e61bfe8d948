/*
 * Shapes a goods details screen: the presenter builds its adapter from a FragmentManager. The view
 * handles price text, a share popup, an attrs dialog, setCatNumber, follow state, goBuy and
 * toLogin.
 */
package com.pellavia.mfshop.contract;

import android.support.v4.app.FragmentManager;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.presenter.GoodsDetailsPresenter;
import com.pellavia.mfshop.share.ShareEntity;
import com.pellavia.mfshop.weight.popup.AttrsPopup;

public class GoodsDetailsContract {
    public interface Presenter {

        void initAdapter(FragmentManager manager);
    }

    public interface View extends BaseView {

        void setPopupPrice(String price);

        void showSharePop(ShareEntity shareData);

        /**
         * The listener, goods data and isShow flag travel together in one call.
         */
        void showAttrsDiaolog(AttrsPopup.OnAttrsListener listener, GoodsDetailsEntity data, boolean isShow);

        void setAdapter(GoodsDetailsPresenter.GoodsDetailsAdapter adapter);

        void setCatNumber(int number);

        void showFollow(boolean isPraise);

        void checkTitle(boolean isCheck);

        /**
         * The goods id and the attrs value travel as plain Strings, so their format is set by
         * whoever builds them.
         */
        void goBuy(String goodsId, String attrs);

        void seClick(boolean isClick);

        void toLogin();
    }

    /**
     * Delivers a message and a price together as two Strings.
     */
    public interface OnChangeInfoListener {
        void setInfo(String msg, String price);
    }
}
