/*
 * Detail screen for one feed entry. It shows the author, title, text, time, like and comment
 * counts, images and comments, and lets the user follow the entry or post a comment.
 * FindDetailsPresenter holds the data: it is built from the launch intent in initPresenter, sets
 * up adapters in initView, loads in initData and on pull-to-refresh, and reports back through
 * setData, the two setAdapter overloads and setFollowImage. The activity also listens on EventBus
 * for FindListEvent, so a change to one item or a full reload elsewhere updates this screen.
 * initView and initData both call mPresenter, so they need initPresenter to have run first.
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
import com.pellavia.mfshop.adapter.ImagesAdapter;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.config.LoveConfig;
import com.pellavia.mfshop.contract.FindDetailsContract;
import com.pellavia.mfshop.event.FindListEvent;
import com.pellavia.mfshop.http.entity.FindEntiity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.presenter.FindDetailsPresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class FindDetailsActivity extends BaseActivity<FindDetailsPresenter> implements FindDetailsContract.View {

    @Bind(R.id.nick_name_tv)
    TextView nick_name_tv;
    @Bind(cn.lemon.multi.R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.content_tv)
    TextView content_tv;
    @Bind(R.id.up_number_tv)
    TextView up_number_tv;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.time_tv)
    TextView time_tv;
    @Bind(R.id.comment_edt)
    EditText comment_edt;
    @Bind(R.id.msg_number_tv)
    TextView msg_number_tv;
    @Bind(R.id.follow_img)
    ImageView follow_img;
    @Bind(R.id.multi_view)
    MultiView multi_view;
    @Bind(R.id.comment_list)
    EasyRecyclerView comment_list;
    @Bind(R.id.refresh_layout)
    JdRefreshLayout refresh_layout;

    /**
     * The id travels under "DATA_KEY" and the feed row under "position", which the presenter reads from the intent.
     */
    public static Intent getIntent(Context context, @NonNull String id, int position) {
        Intent intent = new Intent(context, FindDetailsActivity.class);
        intent.putExtra("DATA_KEY", id);
        intent.putExtra("position", position);
        return intent;
    }

    @OnClick({R.id.top_back_img, R.id.send_img, R.id.follow_ly})
    public void onClick(View view) {
        // follow_ly and send_img pass the context so the presenter can act for this screen; ids
        // outside the @OnClick list fall through and do nothing.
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
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_details;
    }

    @Override
    public void initPresenter() {
        // Registration happens before mPresenter is assigned, which is why the event handler
        // checks the presenter for null.
        EventBus.getDefault().register(this);
        mPresenter = new FindDetailsPresenter(this, getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initPresenter. Without it, the bus would keep
        // referencing the finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the main thread, so the presenter
     * calls here can touch views. An ITEM event forwards its position and entity to the presenter;
     * an ALL event reloads with getData(true); any other type is ignored.
     */
    public void onEventMainThread(FindListEvent event) {
        if (event.getType() == FindListEvent.TYPE.ITEM) {
            if (mPresenter != null) {
                mPresenter.notity(event.getPosition(), event.getEntity());
            }
        } else if (event.getType() == FindListEvent.TYPE.ALL) {
            if (mPresenter != null) {
                mPresenter.getData(true);
            }
        }
    }


    @Override
    public void initView() {
        top_title_tv.setText(R.string.details);
        SpaceDecoration spaceDecoration = new SpaceDecoration(GUtils.dip2px(6));
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingHeaderFooter(false);
        comment_list.addItemDecoration(spaceDecoration);
        // canScrollVertically returns false, so the comment list never scrolls on its own.
        comment_list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        refresh_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh passes false, while initData passes true. hideLoading later ends
                // the refresh animation.
                mPresenter.getData(false);
            }
        });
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
        // The refresh animation is ended only while one is running, so loads started by initData,
        // which use only the dialog, leave the pull header alone. The null check covers a call
        // that arrives after the views are unbound.
        if (refresh_layout != null && refresh_layout.isRefreshing()) {
            refresh_layout.refreshComplete();
        }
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
    public String getComment() {
        return comment_edt.getText().toString();
    }

    @Override
    public void setData(FindEntiity data) {
        // The bundled avatar is shown first, and data.headimg is then loaded into the same view.
        // Its URI is the resource scheme prefix followed by the drawable's numeric id.
        new FrescoImageLoader().dispalyImage(FrescoImageLoader.FRESCOSCHEME.RES_RESOURCES + R.drawable.ic_n_touxiang, image);
        new FrescoImageLoader().dispalyImage(data.headimg, image);
        // Appending "" makes a null field show as the text "null" instead of throwing. For a
        // numeric field, such as the counts below, it also avoids the setText(int) overload, which
        // would treat the number as a string resource id.
        nick_name_tv.setText(data.nick_name + "");
        title_tv.setText(data.title + "");
        content_tv.setText(data.content + "");
        time_tv.setText(new GTimeTransform(data.addtime).toString(new GTimeTransform.RecentDateFormat()));
        up_number_tv.setText(data.love + "");
        // The follow icon comes from LoveConfig, keyed by data.id, not from a field of data.
        setFollowImage(LoveConfig.getInstance().getLove(data.id));
        msg_number_tv.setText(data.comments + "");
    }

    /**
     * The two setAdapter overloads are chosen by argument type: ImagesAdapter feeds the image grid
     * and CommentAdapter feeds comment_list.
     */
    @Override
    public void setAdapter(ImagesAdapter adapter) {
        multi_view.setAdapter(adapter);
    }

    @Override
    public void setFollowImage(boolean isFollow) {
        follow_img.setImageResource(isFollow ? R.drawable.ic_follow_select : R.drawable.ic_follow);
    }

    @Override
    public void commentOver() {
        // After a comment posts, the box is cleared and the keyboard closed, so the next comment
        // starts empty.
        comment_edt.setText("");
        GUtils.closeInputMethod(this);
    }

    @Override
    public void setAdapter(CommentAdapter commentAdapter) {
        comment_list.setAdapter(commentAdapter);
    }
}
