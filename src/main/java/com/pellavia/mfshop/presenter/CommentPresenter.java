/*
 * Drives a comment-detail screen. It takes a CommentEntity and an id from the launching Intent,
 * shows the entity, and loads its replies into a CommentAdapter through cObserver. Liking the main
 * comment (follow, fObserver) and liking a listed reply (love, fObserver2) both call commentsLove,
 * then adjust the like count and LoveConfig from the response code. Posting a reply (comment)
 * checks the text, calls addComments, and on success raises the comment count and reloads the
 * list. Liking and posting need a logged-in user, and initAdapter must run before getData or any
 * observer that touches adapter.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.adapter.CommentAdapter;
import com.pellavia.mfshop.adapter.FindListAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.LoveConfig;
import com.pellavia.mfshop.contract.CommentContract;
import com.pellavia.mfshop.http.entity.CommentEntity;
import com.pellavia.mfshop.view.CommentActivity;
import com.pellavia.mfshop.view.LoginActivity;

import java.util.List;

import rx.Observer;

public class CommentPresenter extends BasePresenter<BaseModel, CommentContract.View> {
    private CommentEntity entity;
    private CommentAdapter adapter;
    private String id;
    private int commentPosition;//点赞评论的位置

    public CommentPresenter(CommentContract.View rootView, Intent intent) {
        super(rootView);
        // Both extras come from the caller: "DATA_KEY" holds the comment being viewed, and "id" is
        // passed on to addComments and to child CommentActivity launches.
        entity = (CommentEntity) intent.getSerializableExtra("DATA_KEY");
        id = intent.getStringExtra("id");
        // Without an entity the screen cannot show anything, so it shows a message and asks the
        // view to close; the constructor still returns normally.
        if (entity == null) {
            mRootView.showMessage("获取不到评论");
            mRootView.killMyself();
        }
    }

    /**
     * Creates the list adapter and hands it to the view, wires the row callbacks, then pushes the
     * header entity to the view.
     */
    public void initAdapter(final Context context) {
        adapter = new CommentAdapter(context, true);
        mRootView.setAdapter(adapter);
        adapter.setOnFindListListener(new FindListAdapter.OnFindListListener() {
            @Override
            public void love(int position) {
                if (!LoginConfig.getInstance().isLogin())
                    mRootView.launchActivity(new Intent(context, LoginActivity.class));
                else {
                    commentPosition = position;
                    // Sends "0" when LoveConfig already records a like for this reply and "1"
                    // otherwise, so each tap toggles; the server's reply code then decides the
                    // local change.
                    String statu = LoveConfig.getInstance().getLove(adapter.getItem(position).id) ? "0" : "1";
                    mRootView.showLoading();
                    // The tapped position is stored first because fObserver2 reads
                    // commentPosition, not the position argument, when the response arrives.
                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.commentsLove(adapter.getItem(position).id, statu), fObserver2));
                }
            }

            @Override
            public void details(int position) {
                // Tapping a reply's body and tapping its comment button both open the same nested
                // comment screen for that reply.
                goComment(context, position);
            }

            @Override
            public void comment(int position) {
                goComment(context, position);
            }
        });
        mRootView.setData(entity);
    }

    private void goComment(Context context, int position) {
        // Passes this screen's id unchanged together with the tapped reply as the new screen's
        // entity.
        mRootView.launchActivity(CommentActivity.getIntent(context, id, adapter.getItem(position)));
    }

    /**
     * Handles like toggles on list rows; onError and onCompleted both clear the loading view, so
     * the spinner ends on success or failure.
     */
    private Observer<WrapperRspEntity> fObserver2 = new Observer<WrapperRspEntity>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable t) {
            mRootView.hideLoading();
            mRootView.showMessage(t.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity data) {
            mRootView.showMessage(data.getMsg());
            CommentEntity commentEntity = adapter.getItem(commentPosition);
            // Code 1 adds one like and records it in LoveConfig, and code 2 removes one and
            // deletes the record; any other code only shows the server message. For example, love
            // 4 with code 1 becomes 5.
            if (data.getCode() == 1) {
                commentEntity.love++;
                LoveConfig.getInstance().putLove(commentEntity.id);
                adapter.update(commentEntity, commentPosition);
            } else if (data.getCode() == 2) {
                commentEntity.love--;
                LoveConfig.getInstance().deleteLove(commentEntity.id);
                adapter.update(commentEntity, commentPosition);
            }
        }
    };

    private Observer<WrapperRspEntity<List<CommentEntity>>> cObserver = new Observer<WrapperRspEntity<List<CommentEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable t) {
            mRootView.hideLoading();
            mRootView.showMessage(t.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<List<CommentEntity>> data) {
            // Only a code 1 response replaces the list; clearing first stops the replies from
            // being added twice on refresh.
            if (data.getCode() == 1) {
                adapter.clear();
                adapter.addAll(data.getData());
            }
        }
    };

    /**
     * Loads replies of the comment held in entity; isShowLoading false lets a caller refresh
     * without the spinner.
     */
    public void getData(boolean isShowLoading) {
        if (isShowLoading) mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getCommentss(entity.id), cObserver));
    }

    public void comment(Context context) {
        if (!LoginConfig.getInstance().isLogin())
            mRootView.launchActivity(new Intent(context, LoginActivity.class));
        else {
            String content = mRootView.getComment();
            // Blank text is rejected first, then anything under five characters, so "abcd" is
            // refused and "abcde" is sent.
            if (TextUtils.isEmpty(content))
                mRootView.showMessage("请输入评论");
            else if (content.length() < 5)
                mRootView.showMessage("评论要在5个字以上哟~");
            else {
                mRootView.showLoading();
                // Sends the screen id, the typed text and the viewed comment's id; commentObserver
                // handles the reply.
                addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addComments(id, content, entity.id), commentObserver));
            }
        }
    }

    public void follow(Context context) {
        if (!LoginConfig.getInstance().isLogin())
            mRootView.launchActivity(new Intent(context, LoginActivity.class));
        else {
            // Same toggle rule as for list rows, but it applies to the header comment and the
            // response goes to fObserver.
            String statu = LoveConfig.getInstance().getLove(entity.id) ? "0" : "1";
            mRootView.showLoading();
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.commentsLove(entity.id, statu), fObserver));
        }
    }

    /**
     * On success the view resets its input, the header shows one more comment, and the reply list
     * is fetched again with the spinner.
     */
    private Observer<WrapperRspEntity> commentObserver = new Observer<WrapperRspEntity>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable t) {
            mRootView.hideLoading();
            mRootView.showMessage(t.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity data) {
            mRootView.showMessage(data.getMsg());
            if (data.getCode() == 1) {
                mRootView.commentOver();
                entity.comments++;
                mRootView.setData(entity);
                getData(true);
            }
        }
    };

    /**
     * Mirrors fObserver2 for the header comment: code 1 adds a like and code 2 removes one, then
     * the view is redrawn from entity.
     */
    private Observer<WrapperRspEntity> fObserver = new Observer<WrapperRspEntity>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable t) {
            mRootView.hideLoading();
            mRootView.showMessage(t.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity data) {
            mRootView.showMessage(data.getMsg());
            if (data.getCode() == 1) {
                entity.love += 1;
                LoveConfig.getInstance().putLove(entity.id);
                mRootView.setData(entity);
            } else if (data.getCode() == 2) {
                entity.love -= 1;
                LoveConfig.getInstance().deleteLove(entity.id);
                mRootView.setData(entity);
            }
        }
    };
}
