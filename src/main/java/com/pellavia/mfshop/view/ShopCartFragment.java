/*
 * Shopping-cart screen acting as the view of ShopCartConsract. It sets up the list and
 * pull-to-refresh, hands taps to a ShopCartPresenter, and switches between an empty state and list
 * content with a bottom bar as the presenter requests. It listens on the default EventBus,
 * registered when the layout is inflated and unregistered in onDestroy. Push entities update the
 * message dot, and login or cart events reload or clear the cart. The presenter is created in
 * initData, so the handlers that call it rely on initData having run.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.mfshop.adapter.ShopCartAdapter;
import com.pellavia.mfshop.base.BaseFragment;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.contract.ShopCartConsract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.jpush.PushEntity;
import com.pellavia.mfshop.presenter.ShopCartPresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.refreshview.RecyclerViewPtrHandler;
import com.pellavia.mfshop.utils.DialogUtils;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

@SuppressLint("InflateParams")
public class ShopCartFragment extends BaseFragment<ShopCartPresenter> implements ShopCartConsract.View {

    @Bind(R.id.red_spot)
    ImageView red_spot;
    @Bind(R.id.all_price_1_tv)
    TextView all_price_1_tv;
    @Bind(R.id.goods_select_number_tv)
    TextView goods_select_number_tv;
    @Bind(R.id.goods_list)
    EasyRecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    JdRefreshLayout refresh_layout;
    @Bind(R.id.n_mode_ly)
    LinearLayout n_mode_ly;
    @Bind(R.id.n_all_select_img)
    ImageView n_all_select_img;
    @Bind(R.id.edit_tv)
    TextView edit_tv;
    @Bind(R.id.edit_mode_ly)
    LinearLayout edit_mode_ly;
    @Bind(R.id.multiStateView)
    MultiStateView stateView;
    /**
     * Not bound by annotation: this layout sits inside the state view's empty layout and is looked
     * up in initData.
     */
    private LinearLayout login_empty_ly;
    @Bind(R.id.edit_all_select_img)
    ImageView edit_all_select_img;
    @Bind(R.id.all_price_2_tv)
    TextView all_price_2_tv;
    @Bind(R.id.top_back_img)
    ImageView top_back_img;
    @Bind(R.id.bottom_fy)
    FrameLayout bottom_fy;

    @Override
    protected View initView() {
        // Registered as soon as the layout is created; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);//注册事件
        // Inflated with a null parent and attachToRoot false, so the returned root is not attached
        // to anything here.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopcart, null, false);
    }

    /**
     * 销毁时注销事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 消息推送，更新消息红点
     */
    public void onEventMainThread(PushEntity pushEntity) {
        // red_spot is null before binding and after unbind, hence the check. Any pushType other
        // than 2 hides the dot with INVISIBLE, which keeps its space in the layout.
        if (pushEntity != null && red_spot != null) {
            if (pushEntity.pushType == 2)//表示有消息
                red_spot.setVisibility(View.VISIBLE);
            else
                red_spot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        mPresenter = new ShopCartPresenter(this);
        // When hosted in MainActivity the back arrow is hidden. In any other host it is shown, and
        // tapping it finishes that activity through killMyself.
        if (mActivity instanceof MainActivity) {
            top_back_img.setVisibility(View.GONE);
        } else {
            top_back_img.setVisibility(View.VISIBLE);
        }

        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items are separated by 6 dp converted to pixels, with no spacing at the start, at the
        // edges, or around headers and footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(6));//ItemView之间的间隔
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        // Pull-to-refresh calls getData(false), while the first load and the event-driven reloads
        // pass true.
        refresh_layout.setPtrHandler(new RecyclerViewPtrHandler(recyclerView.getRecyclerView()) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //加载数据
                mPresenter.getData(false);
            }
        });
        // The adapter is set up only after the layout manager, item spacing and refresh handler
        // are in place.
        mPresenter.initAdapter(getContext());

        //登录
        login_empty_ly = (LinearLayout) stateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.login_empty_ly);
        // The login prompt and its two buttons live in the empty-state layout of stateView, so
        // they are found through it rather than bound.
        stateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.login_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage("请您登录后继续");
                launchActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        //查看收藏
        stateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.look_follow_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginConfig.getInstance().isLogin()) {
                    launchActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    launchActivity(new Intent(getContext(), CollectlListActivity.class));
                }
            }
        });
        login_empty_ly.setVisibility(View.GONE);//默认不可见
        // The first load passes true. The login prompt shown in the empty state stays hidden until
        // a LOGINOUT event makes it visible.
        mPresenter.getData(true);
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
        // Also ends a running pull-to-refresh, so one hideLoading call covers both kinds of load;
        // the null check covers calls that arrive after unbind.
        if (refresh_layout != null && refresh_layout.isRefreshing()) {
            refresh_layout.refreshComplete();
        }
    }

    @Override
    public void showMessage(String msg) {
        GUtils.showShort(msg);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @OnClick({R.id.top_back_img, R.id.message_fy, R.id.edit_tv, R.id.n_all_select_ly, R.id.commit_ly,
            R.id.edit_all_select_ly, R.id.follow_tv, R.id.delete_tv})
    public void onClick(View v) {
        // The binder routes all eight click targets here. The select-all rows of the normal and
        // the edit bar both call the same allSelect.
        switch (v.getId()) {
            case R.id.top_back_img://返回
                killMyself();
                break;
            case R.id.message_fy://消息界面
                launchActivity(MessageActivity.getIntent(getContext()));
                break;
            case R.id.edit_tv://编辑
                mPresenter.edit();
                break;
            case R.id.n_all_select_ly://全选
                mPresenter.allSelect();
                break;
            case R.id.commit_ly://确认下单
                mPresenter.commit(getContext());
                break;
            case R.id.edit_all_select_ly://编辑状态下全选
                mPresenter.allSelect();
                break;
            case R.id.follow_tv://加入收藏
                mPresenter.addCollect();
                break;
            case R.id.delete_tv://删除
                mPresenter.deleteEdit();
                break;
        }
    }

    @Override
    public void killMyself() {
        // Finishes the host activity, not just this fragment.
        mActivity.finish();
    }

    @Override
    public void setAdapter(ShopCartAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * The empty state hides the bottom bar and the edit toggle, and showContent makes both visible
     * again.
     */
    @Override
    public void showEmpty() {
        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        bottom_fy.setVisibility(View.GONE);
        edit_tv.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        bottom_fy.setVisibility(View.VISIBLE);
        edit_tv.setVisibility(View.VISIBLE);
    }

    /**
     * 更新登录状态
     */
    public void onEventMainThread(EventStatus eventStatus) {
        // LOGIN hides the login prompt and reloads. LOGINOUT shows the prompt and has the
        // presenter clear its data. UPDTAECARTNUMBER only reloads. Any other status is ignored.
        if (eventStatus.getStatus() == EventStatus.Status.LOGIN) {//登录
            login_empty_ly.setVisibility(View.GONE);
            mPresenter.getData(true);
        } else if (eventStatus.getStatus() == EventStatus.Status.LOGINOUT) {//注销
            login_empty_ly.setVisibility(View.VISIBLE);
            mPresenter.clear();
        } else if (eventStatus.getStatus() == EventStatus.Status.UPDTAECARTNUMBER) {//更新购物车
            mPresenter.getData(true);
        }
    }

    @Override
    public void showEditMode(boolean isEdit) {
        // Edit mode swaps the normal-mode bar for the edit-mode bar, and the toggle text changes
        // between over and edit.
        edit_tv.setText(isEdit ? R.string.over : R.string.edit);
        n_mode_ly.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        edit_mode_ly.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (!isEdit) {
            // Leaving edit mode resets the edit bar's select-all icon: with isEdit false the call
            // becomes setAllSelectImaeg(true, false), which sets edit_all_select_img to
            // ic_select_n.
            setAllSelectImaeg(!isEdit, false);
        }
    }

    @Override
    public void setAllSelectImaeg(boolean isEdit, boolean isAll) {
        // isEdit picks which bar's icon changes and isAll picks selected or unselected; for
        // example, (false, true) shows ic_select_s on the normal bar.
        if (isEdit) {
            edit_all_select_img.setImageResource(isAll ? R.drawable.ic_select_s : R.drawable.ic_select_n);
        } else {
            n_all_select_img.setImageResource(isAll ? R.drawable.ic_select_s : R.drawable.ic_select_n);
        }
    }

    @Override
    public void updateButtom(String selectPrice, String price, String count) {
        all_price_1_tv.setText(selectPrice);
        all_price_2_tv.setText(price);
        // count is already a String, so appending an empty string changes only a null count, which
        // then displays as the text null.
        goods_select_number_tv.setText(count + "");
    }
}
