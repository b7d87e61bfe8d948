/*
 * Category page inside a pager that shows a first-level list and swaps a CategorySubFragment into
 * a child container for the selected category. CategoryPresenter builds the list adapter, loads
 * the data, and drives scrolling and sub-page changes back through this view. The header offers
 * scanning behind a camera permission handled by FcPermissions, search, and messages, whose red
 * dot is switched by PushEntity events from EventBus. Registration with EventBus happens when the
 * view is inflated and ends in onDestroy.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.adapter.CategoryOneAdapter;
import com.pellavia.mfshop.base.BasePagerFragment;
import com.pellavia.mfshop.contract.CategoryContract;
import com.pellavia.mfshop.http.entity.CategoryEntity;
import com.pellavia.mfshop.jpush.PushEntity;
import com.pellavia.mfshop.presenter.CategoryPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.utils.ScanUtils;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import java.util.List;

@SuppressLint("InflateParams")
public class CategoryFragment extends BasePagerFragment<CategoryPresenter> implements CategoryContract.View, FcPermissionsCallbacks {
    @Bind(R.id.category_list)
    EasyRecyclerView category_list;
    @Bind(R.id.red_spot)
    ImageView red_spot;
    /**
     * Kept in a field because smoothMoveToPosition reads the visible range from the same manager
     * that the list uses.
     */
    LinearLayoutManager layoutManager;

    /**
     * Three header areas share this handler and are told apart by view id.
     */
    @OnClick({R.id.scan_ly, R.id.search_ly, R.id.message_fy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_ly:
                // The scan starts only after the permission flow: FcPermissions answers through
                // onPermissionsGranted or onPermissionsDenied below.
                ScanUtils.getCameraPermissions(this,getContext());
                break;
            case R.id.search_ly:
                startSearch();
                break;
            case R.id.message_fy:
                launchActivity(MessageActivity.getIntent(getContext()));
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread, so the view can be changed directly. The null
     * check skips events that arrive while red_spot is not bound.
     */
    public void onEventMainThread(PushEntity event){
        if(event!=null&&red_spot!=null){
            // Push type 2 shows the red dot and any other type hides it. INVISIBLE keeps the dot's
            // space in the layout.
            if(event.pushType==2){
                red_spot.setVisibility(View.VISIBLE);
            }else{
                red_spot.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus holds no reference to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View initView() {
        // Registering before the views are bound is safe only because onEventMainThread checks
        // red_spot for null.
        EventBus.getDefault().register(this);
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_category, null, false);
    }

    @Override
    protected void initData() {
        // The presenter is created here rather than in an initPresenter step, so nothing may call
        // mPresenter before initData runs.
        mPresenter = new CategoryPresenter(this);
        layoutManager = new LinearLayoutManager(getContext());
        category_list.setLayoutManager(layoutManager);
        mPresenter.initAdapter(getContext());
        // The adapter is created and set through setAdapter before getData, so loaded rows have a
        // list to go into.
        mPresenter.getData();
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
        mActivity.finish();
    }

    @Override
    public void startSearch() {
        launchActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Override
    public void startGoodsDetail(String id) {

    }

    @Override
    public void startGoodsList(String type) {

    }

    @Override
    public void setSearChText(String text) {

    }

    @Override
    public void setAdapter(CategoryOneAdapter adapter) {
        category_list.setAdapter(adapter);
    }


    @Override
    public void smoothScrollToPositionFromTop(int position) {
        smoothMoveToPosition(position);
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param position 目标项的位置
     */
    private void smoothMoveToPosition(int position) throws NullPointerException {
        // With firstItem 4 and lastItem 14, middle is 5, and the list scrolls by the top of child
        // (position - 4) minus the top of child 5, which brings the row to the middle.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        // The target position must be on screen between firstItem and lastItem. Otherwise
        // getChildAt returns null and getTop throws the NullPointerException that the method
        // declares.
        int lastItem = layoutManager.findLastVisibleItemPosition();

        // getChildAt counts only the attached children, so the adapter position is turned into a
        // child index by subtracting the first visible position.
        int top = category_list.getRecyclerView().getChildAt(position - firstItem).getTop();
        // middle is an index among the visible children, not an adapter position, so it is passed
        // straight to getChildAt.
        int middle = (lastItem - firstItem) / 2;
        int tops = category_list.getRecyclerView().getChildAt(middle).getTop();
        // A positive difference scrolls the content up and a negative one scrolls it down, so the
        // row moves to where the middle child was.
        category_list.getRecyclerView().smoothScrollBy(0, top - tops);
    }


    @Override
    public void addFragment(CategoryEntity entity, String tag) {
        // Each call replaces whatever is in the container, so only one sub-page exists at a time;
        // the tag argument isn't used. commitAllowingStateLoss lets this run after the state is
        // saved without throwing, but such a change can be lost if the activity is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.category_two_fy, CategorySubFragment.getIntance(entity)).commitAllowingStateLoss();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // FcPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied on
        // this fragment.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The scanner is opened with the host activity once the camera permission is granted.
        ScanUtils.camraSuc(mActivity);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Passes the denied permissions to FcPermissions with a rationale text and the setting and
        // cancel button labels, so it can respond when the user has denied them for good.
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.prompt_we_need_ps),
                R.string.setting, R.string.cancel, perms);
    }
}
