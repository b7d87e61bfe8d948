/*
 * Shows FindEntiity posts in a RecyclerView, one item_find row each, with avatar, nickname, title,
 * text, relative time, like and comment counts and an image grid. FindListHolder fills its views
 * in setData and refills a per-holder ImagesAdapter attached to the row's MultiView. Taps on the
 * like, message and content areas become love, comment and details calls on OnFindListListener,
 * with the row's adapter position; CommentAdapter reuses the same interface. The listener is
 * copied into each holder when it is created, so it must be set before rows are built.
 */
package com.pellavia.mfshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lemon.multi.MultiView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GTimeTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.config.LoveConfig;
import com.pellavia.mfshop.http.entity.FindEntiity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.lorvevio.xicheng.R;

public class FindListAdapter extends RecyclerArrayAdapter<FindEntiity> {

    public FindListAdapter(Context context) {
        super(context);
    }

    private OnFindListListener mOnFindListListener;

    public OnFindListListener getOnFindListListener() {
        return mOnFindListListener;
    }

    public void setOnFindListListener(OnFindListListener onFindListListener) {
        mOnFindListListener = onFindListListener;
    }

    @Override
    public FindListHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Later calls to setOnFindListListener do not reach holders created before them.
        return new FindListHolder(parent, mOnFindListListener);
    }

    public class FindListHolder extends BaseViewHolder<FindEntiity> implements View.OnClickListener {
        @Bind(cn.lemon.multi.R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.follow_img)
        ImageView follow_img;
        @Bind(R.id.multi_view)
        MultiView multi_view;
        @Bind(R.id.content_tv)
        TextView content_tv;
        @Bind(R.id.time_tv)
        TextView time_tv;
        @Bind(R.id.nick_name_tv)
        TextView nick_name_tv;
        @Bind(R.id.title_tv)
        TextView title_tv;
        @Bind(R.id.msg_number_tv)
        TextView msg_number_tv;
        @Bind(R.id.up_number_tv)
        TextView up_number_tv;
        /**
         * Created once per holder and attached to multi_view in the constructor; setData only
         * swaps its contents.
         */
        private ImagesAdapter adapter;
        private OnFindListListener mOnFindListListener;

        public FindListHolder(ViewGroup parent, OnFindListListener onFindListListener) {
            super(parent, R.layout.item_find);
            ButterKnife.bind(this, itemView);
            this.mOnFindListListener = onFindListListener;
            adapter = new ImagesAdapter(getContext());
            multi_view.setAdapter(adapter);
            $(R.id.msg_ly).setOnClickListener(this);
            $(R.id.follow_ly).setOnClickListener(this);
            $(R.id.content_ly).setOnClickListener(this);
        }

        @Override
        public void setData(FindEntiity data) {
            super.setData(data);
            // Clearing first keeps a recycled holder from showing the previous post's images
            // alongside the new ones.
            adapter.clear();
            adapter.addAll(data.images);
            // The default avatar goes in before the post's headimg is requested for the same view.
            new FrescoImageLoader().dispalyImage(FrescoImageLoader.FRESCOSCHEME.RES_RESOURCES + R.drawable.ic_n_touxiang, image);
            new FrescoImageLoader().dispalyImage(data.headimg, image);
            nick_name_tv.setText(data.nick_name + "");
            title_tv.setText(data.title + "");
            content_tv.setText(data.content + "");
            time_tv.setText(new GTimeTransform(data.addtime).toString(new GTimeTransform.RecentDateFormat()));
            up_number_tv.setText(data.love + "");
            // Whether the like icon is filled comes from LoveConfig's record for this post's id.
            follow_img.setImageResource(LoveConfig.getInstance().getLove(data.id) ? R.drawable.ic_follow_select : R.drawable.ic_follow);
            msg_number_tv.setText(data.comments + "");
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.follow_ly:
                    if (mOnFindListListener != null) {
                        mOnFindListListener.love(getAdapterPosition());
                    }
                    break;
                case R.id.msg_ly:
                    if (mOnFindListListener != null) {
                        mOnFindListListener.comment(getAdapterPosition());
                    }
                    break;
                case R.id.content_ly:
                    if (mOnFindListListener != null) {
                        mOnFindListListener.details(getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Each method receives the tapped row's adapter position rather than the entity itself.
     */
    public interface OnFindListListener {
        void love(int position);

        void comment(int position);

        void details(int position);
    }
}
