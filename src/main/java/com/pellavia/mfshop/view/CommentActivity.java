/*
 * Shows one comment in detail: avatar, nickname, time, text, love and comment counts, and a follow
 * toggle. Below it is a reply list that does not scroll by itself, all inside a pull-to-refresh
 * layout. CommentPresenter, built from the launching intent, does the loading and pushes results
 * back through setData, setAdapter and setFollowImage. The activity forwards taps on follow and
 * send to it and exposes the typed text through getComment. commentOver clears the input and
 * closes the keyboard once the presenter calls it.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lemon.multi.MultiView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GTimeTransform;
import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.mfshop.adapter.CommentAdapter;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.config.LoveConfig;
import com.pellavia.mfshop.contract.CommentContract;
import com.pellavia.mfshop.http.entity.CommentEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.presenter.CommentPresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View {

    @Bind(R.id.nick_name_tv)
    TextView nick_name_tv;
    @Bind(R.id.time_tv)
    TextView time_tv;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.comment_list)
    EasyRecyclerView comment_list;
    @Bind(R.id.content_tv)
    TextView content_tv;
    @Bind(R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.follow_img)
    ImageView follow_img;
    @Bind(R.id.up_number_tv)
    TextView up_number_tv;
    @Bind(R.id.msg_number_tv)
    TextView msg_number_tv;
    @Bind(R.id.comment_edt)
    EditText comment_edt;
    @Bind(R.id.refresh_layout)
    JdRefreshLayout refresh_layout;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.multi_view)
    MultiView multi_view;

    /**
     * The entity goes under "DATA_KEY" and the id under "id"; initPresenter passes the whole
     * intent to the presenter.
     */
    public static Intent getIntent(Context context, String id, @NonNull CommentEntity entity) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("DATA_KEY", entity);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * Follow and send hand off to the presenter with the current context, while the back image
     * just finishes the activity.
     */
    @OnClick({R.id.top_back_img, R.id.follow_ly, R.id.send_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.follow_ly:
                mPresenter.follow(getContext());
                break;
            case R.id.send_img:
                mPresenter.comment(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_details;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CommentPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        // The title and multi-image views in this layout are hidden on this screen.
        title_tv.setVisibility(View.GONE);
        multi_view.setVisibility(View.GONE);
        top_title_tv.setText(R.string.comment_details);
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(6));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingHeaderFooter(false);
        comment_list.addItemDecoration(itemDecoration);
        // canScrollVertically returns false, so the reply list does not scroll vertically on its
        // own.
        comment_list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A pull calls getData(false), while the first load in initData uses true. hideLoading
        // ends the pull indicator once loading stops.
        refresh_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(false);
            }
        });
        // This needs mPresenter, so initPresenter must run before initView.
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void initData() {
        mPresenter.getData(true);
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
        // This also ends a pull-to-refresh that is still running; the null check skips the step
        // when refresh_layout is not bound.
        if (null != refresh_layout && refresh_layout.isRefreshing())
            refresh_layout.refreshComplete();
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
    public void setAdapter(CommentAdapter adapter) {
        comment_list.setAdapter(adapter);
    }

    @Override
    public void setFollowImage(boolean love) {
        // true shows the selected follow icon, and false shows the plain one.
        follow_img.setImageResource(love ? R.drawable.ic_follow_select : R.drawable.ic_follow);
    }

    @Override
    public void commentOver() {
        comment_edt.setText("");
        GUtils.closeInputMethod(this);
    }

    @Override
    public String getComment() {
        return comment_edt.getText().toString();
    }

    @Override
    public void setData(CommentEntity data) {
        // The default avatar resource is requested first, then data.headimg is requested for the
        // same view.
        new FrescoImageLoader().dispalyImage(FrescoImageLoader.FRESCOSCHEME.RES_RESOURCES + R.drawable.ic_n_touxiang, image);
        new FrescoImageLoader().dispalyImage(data.headimg, image);
        // Appending "" builds a String, so the CharSequence overload of setText is used whatever
        // the field's type.
        nick_name_tv.setText(data.nick_name + "");
        content_tv.setText(data.content + "");
        time_tv.setText(new GTimeTransform(data.addtime).toString(new GTimeTransform.RecentDateFormat()));
        up_number_tv.setText(data.love + "");
        // The follow icon comes from LoveConfig's stored state for data.id, not from a field of
        // the entity.
        setFollowImage(LoveConfig.getInstance().getLove(data.id));
        msg_number_tv.setText(data.comments + "");
    }
}
