/*
 * Product detail screen with a tab strip over a paging view, a top-right menu, a cart badge, and
 * follow, share, add-to-cart and buy buttons. initPresenter builds the presenter from the launch
 * intent, which carries the product id set by getIntent(Context, String). initView then builds the
 * tabs and asks the presenter for the pager adapter, which comes back through setAdapter. User
 * actions go to the presenter, and it calls back into this view to show popups, update the badge
 * or title, open screens, or turn button handling on and off through seClick. EventBus events keep
 * the cart count and follow icon in step with other screens.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.contract.GoodsDetailsContract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.presenter.GoodsDetailsPresenter;
import com.pellavia.mfshop.share.ShareEntity;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.MyViewPager;
import com.pellavia.mfshop.weight.ScaleTransitionPagerTitleView;
import com.pellavia.mfshop.weight.popup.AttrsPopup;
import com.pellavia.mfshop.weight.popup.SharePopup;
import com.lorvevio.xicheng.R;
import com.umeng.socialize.UMShareAPI;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * Also acts as the OnTopListener of GoodsDetailsGoodsFragment. onTop, over and onClickAttrs pass
 * that fragment's signals on to the presenter.
 */
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresenter> implements GoodsDetailsContract.View, GoodsDetailsGoodsFragment.OnTopListener {
    @Bind(R.id.cat_number_tv)
    TextView cat_number_tv;
    @Bind(R.id.tab)
    MagicIndicator tab;
    @Bind(R.id.viewpager)
    MyViewPager viewpager;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.follow_img)
    ImageView follow_img;


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initPresenter() {
        // Registered here and unregistered in onDestroy. Between the two, onEventMainThread
        // receives EventStatus posts on the main thread.
        EventBus.getDefault().register(this);
        // TITLES must be loaded before initView runs initTab, which reads its length and entries.
        TITLES = getResources().getStringArray(R.array.arryTitles);
        mPresenter = new GoodsDetailsPresenter(this, getIntent());
    }

    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        // This extra travels in the intent that initPresenter passes to the presenter.
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.top_back_img, R.id.buy_now_tv, R.id.more_img, R.id.share_img, R.id.follow_fy, R.id.cat_fy, R.id.add_cat_tv})
    public void onClick(View view) {
        // Back always closes the screen, even while isClick is false. When isClick is true the
        // switch below still runs, but it has no case for the back id.
        if (view.getId() == R.id.top_back_img) {
            killMyself();
        }
        // While the presenter has turned clicks off through seClick, every other bound control
        // does nothing.
        if (isClick) {
            switch (view.getId()) {
                case R.id.more_img:
                    showRightMenu(view);
                    break;
                case R.id.share_img:
                    mPresenter.share();
                    break;
                case R.id.follow_fy:
                    mPresenter.follow();
                    break;
                case R.id.cat_fy:
                    launchActivity(new Intent(getContext(), ShopCartActivity.class));
                    break;
                case R.id.add_cat_tv:
                    mPresenter.addCart();
                    break;
                case R.id.buy_now_tv:
                    mPresenter.buy();
                    break;
            }
        }
    }

    private TopRightMenu menu;
    private TopRightMenu.OnMenuItemClickListener mOnMenuItemClickListener = new TopRightMenu.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(int position) {
            // Positions follow the order items are added in showRightMenu: 0 messages, 1 home, 2
            // search, 3 followed items.
            switch (position) {
                case 0:
                    launchActivity(MessageActivity.getIntent(getContext()));
                    break;
                case 1:
                    // Opens MainActivity with index 0 and finishes this screen, so back from home
                    // does not return here.
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("index", 0);
                    launchActivity(intent);
                    killMyself();
                    break;
                case 2:
                    launchActivity(new Intent(getContext(), SearchActivity.class));
                    break;
                case 3:
                    // Guests are sent to the login screen instead of the followed-items list.
                    if (!LoginConfig.getInstance().isLogin()) {
                        launchActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        launchActivity(new Intent(getContext(), CollectlListActivity.class));
                    }
                    break;
            }
        }
    };

    private void showRightMenu(View view) {
        // The menu is built and given its click listener on the first tap only. Later taps reuse
        // it.
        if (menu == null) {
            menu = new TopRightMenu(this);
            List<MenuItem> menuItems = new ArrayList<MenuItem>();
            menuItems.add(new MenuItem(R.drawable.jsbundles_jdreactcooking_images_message, "消息"));
            menuItems.add(new MenuItem(R.drawable.jsbundles_jdreactcooking_images_home, "首页"));
            menuItems.add(new MenuItem(R.drawable.jsbundles_jdreactcooking_images_search, "搜索"));
            menuItems.add(new MenuItem(R.drawable.jsbundles_jdreactcooking_images_collect1, "我的关注"));
            menu.setHeight(GUtils.dip2px(200))
                    .showIcon(true)
                    .dimBackground(false)
                    .needAnimationStyle(true)
                    .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                    .addMenuList(menuItems);
            menu.setOnMenuItemClickListener(mOnMenuItemClickListener);
        }
        // The drop-down is shifted 109dp to the left and 13dp up from its default spot under the
        // more icon.
        menu.showAsDropDown(view, -GUtils.dip2px(109), -GUtils.dip2px(13));
    }

    /**
     * Starts true so the buttons work until the presenter turns them off through seClick.
     */
    private boolean isClick = true;

    public void onEventMainThread(EventStatus status) {
        // CARTNUMBER makes the presenter refresh the badge. COLLECTLIST marks this item as
        // unfollowed and resets the follow icon.
        if (status.getStatus() == EventStatus.Status.CARTNUMBER) {
            if (mPresenter != null) {
                mPresenter.setCartNumber();
            }
        } else if (status.getStatus() == EventStatus.Status.COLLECTLIST) {
            mPresenter.setFollowCancel();
            showFollow(false);
        }
    }

    @Override
    public void initView() {
        setSwipeBackEnableFalse();
        title_tv.setText(R.string.goods_details);
        initTab();
        mPresenter.initAdapter(getSupportFragmentManager());
    }

    /**
     * Static, so it is shared by every instance and filled from the arryTitles resource.
     */
    public static String[] TITLES;

    private void initTab() {
        tab.setVisibility(View.VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Normal and selected colors are both black, so color does not mark the selected
                // title. Each title sits inside a badge wrapper.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(TITLES[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the second title moves the pager
                        // to page index 1.
                        viewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.BLACK);
                return indicator;
            }
        });
        tab.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles. The anonymous ColorDrawable has no color set, so it
        // just leaves a blank 6dp gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 6);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext(), true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setAdapter(GoodsDetailsPresenter.GoodsDetailsAdapter adapter) {
        viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so moving between tabs
        // does not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        // Pager scrolling now drives the tab indicator. Tab taps reach the pager through the
        // listeners set in initTab.
        ViewPagerHelper.bind(tab, viewpager);
    }

    @Override
    public void checkTitle(boolean isShowTitle) {
        // true shows the plain title, hides the tabs and stops paging. false does the reverse.
        title_tv.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        tab.setVisibility(isShowTitle ? View.GONE : View.VISIBLE);
        viewpager.setScrollble(!isShowTitle);
    }

    @Override
    public void setCatNumber(int number) {
        // For example, 3 shows "3" on the badge. 0 or a negative count hides it with INVISIBLE,
        // which keeps its layout space.
        if (number > 0) {
            cat_number_tv.setVisibility(View.VISIBLE);
            cat_number_tv.setText(number + "");
        } else {
            cat_number_tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTop(int state) {
        mPresenter.onTop(state);
    }

    /**
     * Created on the first showAttrsDiaolog call and reused afterwards.
     */
    AttrsPopup popup;

    @Override
    public void showAttrsDiaolog(AttrsPopup.OnAttrsListener mOnAttrsListener, GoodsDetailsEntity entity, boolean isShow) {
        // Only the first call's entity is used to build the popup. Later calls keep that popup and
        // only swap the listener, and isShow false prepares it without showing it.
        if (popup == null) {
            popup = new AttrsPopup(this, entity, mOnAttrsListener);
        }
        popup.setAttrsListener(mOnAttrsListener);
        if (isShow) {
            popup.showPopupWindow();
        }
    }

    @Override
    public void onBackPressed() {
        // An open attributes popup takes the back press first, and the screen stays open.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setPopupPrice(String price) {
        // Has no effect until the popup exists.
        if (popup != null) {
            popup.setPrice(price);
        }
    }

    @Override
    public void onClickAttrs() {
        mPresenter.selectAttrs();
    }

    @Override
    public void over() {
        mPresenter.setDefultInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK so share flows that return through another app
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toLogin() {
        launchActivity(new Intent(getContext(), LoginActivity.class));
    }

    @Override
    public void goBuy(String num, String attr_id) {
        // num and attr_id come from the presenter's buy flow and pass straight into the order
        // confirmation intent.
        launchActivity(ConfirmOrderActivity.getIntent(getContext(), num + "", attr_id, "1"));
    }

    @Override
    public void showFollow(boolean isCollect) {
        // Swaps between the selected and normal follow icons.
        follow_img.setImageResource(isCollect ? R.drawable.ic_follow_select : R.drawable.ic_follow);
    }

    @Override
    public void showSharePop(ShareEntity entity) {
        // Builds a new share popup on each call, filled with the presenter's share data.
        new SharePopup(this).setData(entity).showPopupWindow();
    }

    @Override
    public void seClick(boolean isClick) {
        // Called by the presenter. While false, onClick ignores every control except back.
        this.isClick = isClick;
    }
}
