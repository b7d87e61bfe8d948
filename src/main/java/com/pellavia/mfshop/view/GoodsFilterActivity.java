/*
 * Shows a goods list filtered by tab conditions, a price range and a category, with the price and
 * category controls in an end-side drawer and a slide-in category panel. initPresenter creates the
 * presenter from the launching intent, and initView then wires the views, asks the presenter for
 * adapters and layout mode, and applies a full reset. The presenter holds the filter state and
 * data; the activity carries out the GoodsFilterContract.View calls it makes, such as swapping
 * layout managers, filling hints and showing the empty or error state. Clicks from the bound views
 * and from the list's error button all go through onClick.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.adapter.FilterConditionAdapter;
import com.pellavia.mfshop.adapter.GoodsFilterAdapter;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.GoodsFilterContract;
import com.pellavia.mfshop.http.entity.FilterInfoEntity;
import com.pellavia.mfshop.presenter.GoodsFilterPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.CoordinatorLayoutFixup;
import com.pellavia.mfshop.weight.DrawerLayoutFixup;
import com.pellavia.mfshop.weight.GoodsFilterTabView;
import com.pellavia.mfshop.weight.fab.FloatingActionButton;
import com.lorvevio.xicheng.R;

public class GoodsFilterActivity extends BaseActivity<GoodsFilterPresenter>
        implements GoodsFilterTabView.FilterTabListener, GoodsFilterContract.View, GoodsClassFragment.OnClassListener, View.OnClickListener {
    @Bind(R.id.drawer)
    DrawerLayoutFixup drawer;
    @Bind(R.id.goods_list)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.search_text)
    TextView mSearchText;
    @Bind(R.id.min_price_edit)
    EditText minPriceEdit;
    @Bind(R.id.all_list)
    EasyRecyclerView all_list;
    @Bind(R.id.class_fy)
    FrameLayout class_fy;
    @Bind(R.id.fab)
    FloatingActionButton mFab;
    @Bind(R.id.top_title_tv)
    TextView topTitle;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayoutFixup mCoordinatorLayout;
    @Bind(R.id.goodsFilterTabLayout)
    GoodsFilterTabView mTabLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.class_name_tv)
    TextView class_name_tv;
    @Bind(R.id.class_arrow_img)
    ImageView class_arrow_img;
    @Bind(R.id.max_price_edit)
    EditText maxPriceEdit;
    @Bind(R.id.mode_img)
    ImageView mLayoutSwitch;
    @Bind(R.id.all_class_ly)
    LinearLayout allClassLy;

    /**
     * Both managers are created once in initView and swapped by setMode, so toggling the mode does
     * not rebuild them.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;


    /**
     * The caller's bundle travels as the "DATA_KEY" extra; initPresenter hands the whole launching
     * Intent to the presenter.
     */
    public static Intent getIntent(Context context, Bundle bundle) {
        Intent mIntent = new Intent(context, GoodsFilterActivity.class);
        mIntent.putExtra("DATA_KEY", bundle);
        return mIntent;
    }

    @OnClick({R.id.top_back_img, R.id.back_img, R.id.search_ly, R.id.all_class_ly, R.id.reset_tv,
            R.id.yes_tv, R.id.fab, R.id.mode_img
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_tv:
                resetFit();
                this.mTabLayout.setFilterChecked(false);
                drawer.closeDrawers();
                break;
            case R.id.yes_tv:

                // The filter tab is marked checked only when the presenter's confirmed conditions
                // are non-empty; an empty result clears the mark.
                mTabLayout.setFilterChecked(!mPresenter.okFilterCondition().isEmpty());

                // The price fields may still hold focus, so the keyboard is closed before the
                // drawer shuts.
                GUtils.closeInputMethod(this);
                drawer.closeDrawers();
                break;
            case R.id.top_back_img:
                drawer.closeDrawers();
                break;
            case R.id.back_img:
                killMyself();
                break;
            case R.id.search_ly:
                launchActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.all_class_ly:
                class_fy.setVisibility(View.VISIBLE);
                class_fy.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
                break;
            case R.id.fab:
                mRecyclerView.getRecyclerView().smoothScrollToPosition(0);
                break;
            case R.id.mode_img:
                mPresenter.switchingMode();
                break;
            // error_btn is not in the @OnClick list; it reaches this case through
            // setOnClickListener(this) in initView and asks the presenter to reload with true.
            case R.id.error_btn:
                mPresenter.getData(true);
                break;
        }
    }


    /**
     * 重置
     */
    private void resetFit() {
        // Clears the price range, restores the "全部分类" category through select, and empties the
        // category fragment if one was added. mPresenter.resetFit runs before select so that
        // selectClass applies the all-category choice to the state just reset.
        minPriceEdit.setText("");
        maxPriceEdit.setText("");
        FilterInfoEntity.TypeInfo info = new FilterInfoEntity.TypeInfo();
        info.cat_name = "全部分类";
        info.isCheck = true;
        mPresenter.resetFit();
        select(info);
        // The tag must match the one used in addAllClassFragment; the fragment is added lazily, so
        // before that there is nothing to clear.
        if (getSupportFragmentManager().findFragmentByTag("GoodsClassFragment") != null) {
            GoodsClassFragment classFragment = (GoodsClassFragment) getSupportFragmentManager()
                    .findFragmentByTag("GoodsClassFragment");
            classFragment.clear();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The presenter receives the new intent directly; getIntent() is not updated here.
        mPresenter.newIntent(intent);
    }

    /*********************************** View ***********************************/

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String msg) {
        GUtils.showShort(msg);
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
    public void startGoodsDetails(String goodId) {
        launchActivity(GoodsDetailsActivity.getIntent(getContext(), goodId));
    }

    /**********************************生命********************************/

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_filter;
    }

    @Override
    public void initPresenter() {
        // Must run before initView, since every step there that touches mPresenter needs it to
        // exist.
        mPresenter = new GoodsFilterPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        setSwipeBackEnableFalse();
        //ToolBar
        setSupportActionBar(mToolbar);
        // The default title is hidden because topTitle shows the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        topTitle.setText("筛选商品");
        setBackground(R.id.all_class_ly);
        //触摸时重新布局Toolbar
        mCoordinatorLayout.setTestListener(new CoordinatorLayoutFixup.TestListener() {
            @Override
            public void touchEvent() {
                // Relayouts the toolbar on each touch the coordinator reports.
                mToolbar.requestLayout();
            }
        });
        //Filter监听
        mTabLayout.setOnTabListener(this);
        //Grid&Linear
        mLinearLayoutManager = new LinearLayoutManager(this);
        mGridLayoutManager = new GridLayoutManager(this, 2);
        // all_list gets its own LinearLayoutManager because a layout manager can be attached to
        // only one RecyclerView.
        all_list.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Drawer contents are requested every time it finishes opening, not once.
                mPresenter.loadDrawer();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        //Error View Button
        mRecyclerView.getErrorView().findViewById(R.id.error_btn).setOnClickListener(this);
        // The adapter is set up before setMode because setSpan skips the span lookup while
        // getAdapter() is null.
        mPresenter.initAdapter(getContext());
        //Fab
        mFab.attachToRecyclerView(mRecyclerView.getRecyclerView());
        //setMode
        mPresenter.setMode();
        //reset
        resetFit();
    }

    @Override
    public void setMode(boolean isMode) {
        // true shows the single-column list with ic_mode_1, and false shows the two-column grid
        // with ic_mode_2.
        mLayoutSwitch.setImageResource(isMode ? R.drawable.ic_mode_1 : R.drawable.ic_mode_2);
        mRecyclerView.setLayoutManager(isMode ? mLinearLayoutManager : mGridLayoutManager);
        if (!isMode) setSpan();//设置Span
    }


    /**
     * The adapter builds the span lookup from the grid's span count (2 here), so rows can take
     * different widths; without an adapter the grid keeps its default one-span-per-item lookup.
     */
    private void setSpan() {
        if (mPresenter.getAdapter() != null) {
            mGridLayoutManager.setSpanSizeLookup(
                    mPresenter.getAdapter()
                            .obGSpanSizeLookup(
                                    mGridLayoutManager.getSpanCount()
                            )
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost layer first: the category panel, then the end drawer, and only
        // then the activity.
        if (class_fy.getVisibility() == View.VISIBLE) {
            class_fy.setVisibility(View.GONE);
            class_fy.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right));
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
    }

    /*************************** FilterListener ***************************/

    @Override
    public void onFilterListener() {
        openDrawer();
    }

    @Override
    public void onFilterCondition(String filterCondition) {
        mPresenter.filter(filterCondition);
    }

    @Override
    public String getMinText() {
        // Returns the raw text, which is "" when the field is empty; parsing is left to the
        // caller.
        return minPriceEdit.getText().toString();
    }

    @Override
    public String getMaxText() {
        return maxPriceEdit.getText().toString();
    }

    @Override
    public void select(FilterInfoEntity.TypeInfo typeInfo) {
        // A null selection is ignored entirely; otherwise cat_name must be non-null since equals
        // is called on it.
        if (typeInfo != null) {
            // "全部分类" is the same name resetFit uses for the all-category entry; it restores the
            // grey label and arrow, and any other category gets red text and a check icon.
            if (typeInfo.cat_name.equals("全部分类")) {
                class_name_tv.setText(R.string.all);
                class_name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gary_color));
                class_arrow_img.setImageResource(R.drawable.ic_arrow_right);
            } else {
                class_name_tv.setText(typeInfo.cat_name);
                class_name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                class_arrow_img.setImageResource(R.drawable.ic_red_gou);
            }
            mPresenter.selectClass(typeInfo);
        }
    }

    @Override
    public void hideSelf() {
        class_fy.setVisibility(View.GONE);
        class_fy.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right));
    }

    @Override
    public void addAllClassFragment(FilterInfoEntity mData) {
        // Adds the fragment only once; later calls keep the data given the first time.
        if (getSupportFragmentManager().findFragmentByTag("GoodsClassFragment") == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.class_fy, GoodsClassFragment
                    .getInstance(mData), "GoodsClassFragment").commit();
        }
    }

    /**************************************View**********************************/

    @Override
    public void setSearchText(String searchText) {
        mSearchText.setText(searchText);
    }

    @Override
    public void setAdapter(GoodsFilterAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public String getCurrentFilterStr() {
        return mTabLayout.getCurrentFilterStr();
    }

    @Override
    public void showEmpty() {
        mRecyclerView.showEmpty();
    }

    @Override
    public void showError() {
        mRecyclerView.showError();
    }

    @Override
    public void openDrawer() {
        // Opens the END drawer, the same side onBackPressed checks before closing it.
        drawer.openDrawer(GravityCompat.END);
    }

    @Override
    public void setAdapter(FilterConditionAdapter adapter) {
        all_list.setAdapter(adapter);
    }

    @Override
    public void setMaxAndMin(float max, float min) {
        // Float concatenation keeps the decimal; for example, min 10 gives the hint "最低价（10.0）".
        minPriceEdit.setHint("最低价（" + min + "）");
        maxPriceEdit.setHint("最高价（" + max + "）");
    }

}
