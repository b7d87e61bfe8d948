/*
 * Runs the product detail screen. It loads one goods record using the "id" extra of the launching
 * Intent. When the record arrives, it builds a three-page fragment pager, then routes buy,
 * add-to-cart, follow and share actions to the view. The pending action is kept in type: buy,
 * addCart and selectAttrs set it before opening the attribute dialog, and attrsListener.onOk reads
 * it when the user confirms. initAdapter must run first, because it stores the FragmentManager
 * that setData needs and starts the load. Server replies come back through three Observer fields
 * registered with addSubscrebe.
 */
package com.pellavia.mfshop.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.contract.GoodsDetailsContract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.share.ShareEntity;
import com.pellavia.mfshop.view.GoodsDetailsActivity;
import com.pellavia.mfshop.view.GoodsDetailsGoodsFragment;
import com.pellavia.mfshop.view.GoodsDetailsInfoFragment;
import com.pellavia.mfshop.view.GoodsEvaluateFragment;
import com.pellavia.mfshop.weight.popup.AttrsPopup;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * Instructions:商品详情
 */

public class GoodsDetailsPresenter extends BasePresenter<BaseModel, GoodsDetailsContract.View>
        implements GoodsDetailsContract.Presenter {
    /**
     * Read from the Intent extra "id"; when it is empty initData sends no request, so the view
     * stays unclickable.
     */
    private String goodsId;
    private FragmentManager manager;
    private GoodsDetailsAdapter adapter;
    /**
     * Set by setData and may be null after a failed load; follow, setFollowCancel and the dialog
     * callbacks read it without a null check.
     */
    private GoodsDetailsEntity entity;
    /**
     * Action chosen for the attribute dialog; onOk only acts on BUY and ADDCART, while NONE only
     * logs.
     */
    private POPTYPE type = POPTYPE.NONE;
    /*
    * 修改展示的数据
    *
    * */
    private GoodsDetailsContract.OnChangeInfoListener changeInfoListener;
    /**
     * Refreshes the cart count after a successful add-to-cart, and is destroyed together with this
     * presenter.
     */
    private UserInfoPresenter presenter;

    public GoodsDetailsPresenter(GoodsDetailsContract.View rootView, Intent intent) {
        super(rootView);
        presenter = new UserInfoPresenter(rootView);
        goodsId = intent.getStringExtra("id");

        // Screen actions stay disabled until setData enables them after a successful load.
        mRootView.seClick(false);
    }

    @Override
    public void initAdapter(FragmentManager manager) {
        // Stored before initData because setData passes it to the pager adapter.
        this.manager = manager;
        setCartNumber();
        initData();

    }

    public void initData() {
        if (!TextUtils.isEmpty(goodsId)) {
            mRootView.showLoading();
            // hotsObserver receives the reply, and its onNext hands the payload to setData.
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getGoodsDetails(goodsId), hotsObserver));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also releases the subscriptions of the nested presenter.
        if (presenter != null)
            presenter.onDestroy();
    }

    private void setData(GoodsDetailsEntity entity) {
        this.entity = entity;
        // A null payload shows an error and leaves the actions disabled, since seClick(true) is
        // never reached.
        if (entity == null) {
            mRootView.showMessage("获取商品详情失败!");
        } else {

            updataFollow();

            List<Fragment> fragments = new ArrayList<>();
            fragments.add(GoodsDetailsGoodsFragment.getInstance(entity));
            fragments.add(GoodsDetailsInfoFragment.getInstance(entity));
            // Page order has to match the indices of GoodsDetailsActivity.TITLES, which
            // getPageTitle uses.
            fragments.add(GoodsEvaluateFragment.getInstance(entity));
            adapter = new GoodsDetailsAdapter(manager, fragments);
            mRootView.setAdapter(adapter);
            // Only the first page gets summary updates from the dialog; if it does not implement
            // the listener, onDismiss updates nothing.
            if (adapter.getItem(0) instanceof GoodsDetailsContract.OnChangeInfoListener) {
                changeInfoListener = (GoodsDetailsContract.OnChangeInfoListener) adapter.getItem(0);
            }
            mRootView.seClick(true);
        }
    }

    private void updataFollow() {
        // Only the value 1 shows the item as followed; 0 or any other value shows it as not
        // followed.
        mRootView.showFollow(entity.is_attention == 1);
    }

    /**
     * Resets the pending action and passes the current entity to the view with isShow false.
     */
    public void setDefultInfo() {
        type = POPTYPE.NONE;
        showAttrsPop(false);
    }

    public void setCartNumber() {
        mRootView.setCatNumber(SystemConfig.getInstance().getCartNumber());
    }

    /**
     * State 1 (expanded) calls checkTitle(false) and state 2 (collapsed) calls checkTitle(true);
     * any other value is ignored.
     */
    public void onTop(int state) {
        switch (state) {
            case 1:
                // 展开
                mRootView.checkTitle(false);
                break;
            case 2:
                // 折叠
                mRootView.checkTitle(true);
                break;
        }
    }

    public void buy() {
        // The action is recorded even when the user is sent to login, so it stays BUY until
        // something sets it again.
        type = POPTYPE.BUY;
        if (LoginConfig.getInstance().isLogin()) {
            showAttrsPop(true);
        } else {
            mRootView.toLogin();
        }
    }

    public void addCart() {
        type = POPTYPE.ADDCART;
        if (LoginConfig.getInstance().isLogin()) {
            showAttrsPop(true);
        } else {
            mRootView.toLogin();
        }
    }

    private void showAttrsPop(boolean isShow) {
        mRootView.showAttrsDiaolog(attrsListener, entity, isShow);

    }

    public void selectAttrs() {
        // With NONE, confirming the dialog only logs, but dismissing it still updates the summary
        // on the first page.
        type = POPTYPE.NONE;
        mRootView.showAttrsDiaolog(attrsListener, entity, true);
    }

    private void postAddCart(int number, String attrsId) {
        mRootView.showLoading();
        addSubscrebe(
                GSubscribeManager.CustomSendSubScribe(
                        ApiHelper.addCart(number + "", goodsId, attrsId),
                        addCartObserver));
    }

    /**
     * Sums the selected attribute prices with the base price. With names Red and XL, prices "5"
     * and "2.5", ids 11 and 12, and shop_price "100", it gives selectedStr "Red ,XL " (trailing
     * space kept), selectedAttrPrice "107.5" and selectedAttrId "[11, 12]". The order follows the
     * map's iteration order. An empty map gives "", the base price and "[]". A non-numeric price
     * string makes BigDecimal throw NumberFormatException.
     */
    public static Map<String, String> getSelectedAttr(Map<String, GoodsDetailsEntity.Attr_Value> attrValueMap, String shop_price) {
        Map<String, String> map = new HashMap<>();
        String selectedStr = "";
        BigDecimal price = new BigDecimal(0);
        List<String> selectedAttrList = new ArrayList<>();
        for (Map.Entry<String, GoodsDetailsEntity.Attr_Value> entry : attrValueMap.entrySet()) {
            selectedStr += entry.getValue().attr_value_name + " ,";
            price = price.add(new BigDecimal(entry.getValue().attr_value_price));
            selectedAttrList.add(entry.getValue().attr_value_id);
        }
        price = price.add(new BigDecimal(shop_price));
        if (!TextUtils.isEmpty(selectedStr))
            map.put("selectedStr", selectedStr.substring(0, selectedStr.length() - 1));
        else
            map.put("selectedStr", "");
        map.put("selectedAttrPrice", price.toString());
        map.put("selectedAttrId", selectedAttrList.toString());
        return map;
    }

    public void follow() {
        if (LoginConfig.getInstance().isLogin()) {
            mRootView.showLoading();
            // followType tells followObserver which state to apply when the reply arrives; 0 means
            // add and 1 means cancel.
            if (entity.is_attention == 0) {
                followType = 0;
                addSubscrebe(
                        GSubscribeManager.CustomSendSubScribe(
                                ApiHelper.addCollect(goodsId),
                                followObserver));
            } else {
                followType = 1;
                addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                        ApiHelper.cancelCollect(goodsId),
                        followObserver));
            }
        } else {
            mRootView.toLogin();
        }
    }

    /**
     * Changes only the local flag, with no request and no view refresh.
     */
    public void setFollowCancel() {
        entity.is_attention = 0;
    }

    public void share() {
        ShareEntity share = new ShareEntity();
        // The share dialog opens only after a record has loaded, and the description is set only
        // when a title exists.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.shareIcon))
                share.setThumb_img(entity.shareIcon);
            if (!TextUtils.isEmpty(entity.shareTitle)) {
                share.setTitle(entity.shareTitle);
                share.setDescription(entity.shareContent);
            }
            if (!TextUtils.isEmpty(entity.shareUrl))
                share.setUrl(entity.shareUrl);
            mRootView.showSharePop(share);
        }
    }

    /**
     * The Chinese labels are used only by the log call in onOk.
     */
    public enum POPTYPE {

        BUY("购买"), NONE("默认"), ADDCART("加入购物车");

        private String name;

        POPTYPE(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }
    }

    public class GoodsDetailsAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public GoodsDetailsAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            // A null list becomes empty, so getCount returns 0 instead of throwing.
            if (this.fragments == null)
                this.fragments = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TITLES must have at least as many entries as the fragment list.
            return GoodsDetailsActivity.TITLES[position];
        }
    }

    private Observer<WrapperRspEntity<GoodsDetailsEntity>> hotsObserver = new Observer<WrapperRspEntity<GoodsDetailsEntity>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            // Errors hide the spinner and show the throwable's message; setData is not called.
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<GoodsDetailsEntity> entity) {
            setData(entity.getData());
        }
    };
    private Observer<WrapperRspEntity> addCartObserver = new Observer<WrapperRspEntity>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity entity) {
            // Any code other than 1 is treated as needing login. Code 1 shows the server message
            // and refreshes the cart count.
            if (entity.getCode() != 1) {
                mRootView.toLogin();
            } else {
                mRootView.showMessage(entity.getMsg());
                presenter.getCartNumber();
            }
        }
    };

    private AttrsPopup.OnAttrsListener attrsListener = new AttrsPopup.OnAttrsListener() {
        @Override
        public void onOk(int number, Map<String, GoodsDetailsEntity.Attr_Value> attrValueMap) {
            switch (type) {

                case BUY:
                    // Joins id and quantity, so id 42 with quantity 3 becomes "42-3".
                    String goodsNumber = entity.goods_id + "-" + number;
                    mRootView.goBuy(goodsNumber, getSelectedAttr(attrValueMap, entity.shop_price).get("selectedAttrId"));
                    break;
                case ADDCART:
                    postAddCart(number, getSelectedAttr(attrValueMap, entity.shop_price).get("selectedAttrId"));
                    break;
            }
            GUtils.Log(type.getName());
        }

        @Override
        public void onDismiss(int number, Map<String, GoodsDetailsEntity.Attr_Value> attrValueMap) {
            if (changeInfoListener != null) {
                String attrs = getSelectedAttr(attrValueMap, entity.shop_price).get("selectedStr");
                String price = getSelectedAttr(attrValueMap, entity.shop_price).get("selectedAttrPrice");

                // For number 2 and attrs "Red ,XL " the summary reads "2件 ,Red ,XL "; with no
                // attributes it is just "2件".
                changeInfoListener.setInfo(number + "件" + (TextUtils.isEmpty(attrs) ? "" : (" ," + attrs)), price);
            }
        }

        @Override
        public void onSelect(Map<String, GoodsDetailsEntity.Attr_Value> attrValueMap) {
            // Updates the popup price live while the user changes selections.
            String price = getSelectedAttr(attrValueMap, entity.shop_price).get("selectedAttrPrice");
            mRootView.setPopupPrice(price);

        }
    };

    private int followType = 0;
    private Observer<WrapperRspEntity> followObserver = new Observer<WrapperRspEntity>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity entity) {
            // Only on code 1 is the flag flipped, the follow icon redrawn and a COLLECTLIST event
            // posted; the server message is shown in every case.
            if (entity.getCode() == 1) {
                EventBus.getDefault().post(new EventStatus(EventStatus.Status.COLLECTLIST));
                if (followType == 0)
                    GoodsDetailsPresenter.this.entity.is_attention = 1;
                else GoodsDetailsPresenter.this.entity.is_attention = 0;
                updataFollow();
            }
            mRootView.showMessage(entity.getMsg());
        }
    };
}
