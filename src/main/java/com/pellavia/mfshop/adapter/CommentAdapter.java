/*
 * Shows a list of CommentEntity items in a RecyclerView, one item_comment row per entry. Each
 * CommentHolder binds its views and fills them in setData from the entity and from LoveConfig.
 * Taps on its like, message and content areas become love, comment and details calls on an
 * OnFindListListener, with the row's adapter position. The listener is copied into each holder
 * when the holder is created, so setOnFindListListener has to be called before rows are built for
 * those rows to report taps.
 */
package com.pellavia.mfshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GTimeTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.config.LoveConfig;
import com.pellavia.mfshop.http.entity.CommentEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.lorvevio.xicheng.R;

public class CommentAdapter extends RecyclerArrayAdapter<CommentEntity> {
    private boolean isZi = false;

    public CommentAdapter(Context context, boolean isZi) {
        super(context);
        this.isZi = isZi;
    }

    private FindListAdapter.OnFindListListener mOnFindListListener;

    public FindListAdapter.OnFindListListener getOnFindListListener() {
        return mOnFindListListener;
    }

    public void setOnFindListListener(FindListAdapter.OnFindListListener onFindListListener) {
        mOnFindListListener = onFindListListener;
    }

    @Override
    public CommentHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Hands over the current listener; changing it afterwards does not reach holders that
        // already exist.
        return new CommentHolder(parent, mOnFindListListener);
    }

    public class CommentHolder extends BaseViewHolder<CommentEntity> implements View.OnClickListener {
        @Bind(cn.lemon.multi.R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.up_number_tv)
        TextView up_number_tv;
        @Bind(R.id.msg_number_tv)
        TextView msg_number_tv;
        @Bind(R.id.follow_img)
        ImageView follow_img;
        @Bind(R.id.nick_name_tv)
        TextView nick_name_tv;
        @Bind(R.id.time_tv)
        TextView time_tv;
        @Bind(R.id.content_tv)
        TextView content_tv;
        private FindListAdapter.OnFindListListener mOnFindListListener;

        public CommentHolder(ViewGroup parent, FindListAdapter.OnFindListListener onFindListListener) {
            super(parent, R.layout.item_comment);
            // Binding must come before the field accesses and click setup below; the three click
            // targets are fetched by id and share this holder's onClick.
            ButterKnife.bind(this, itemView);
            this.mOnFindListListener = onFindListListener;
            $(R.id.follow_ly).setOnClickListener(this);
            $(R.id.msg_ly).setOnClickListener(this);
            $(R.id.content_ly).setOnClickListener(this);

        }

        @Override
        public void setData(CommentEntity data) {
            super.setData(data);
            // Loads the bundled default avatar first, then the entry's headimg into the same view.
            new FrescoImageLoader().dispalyImage(FrescoImageLoader.FRESCOSCHEME.RES_RESOURCES + R.drawable.ic_n_touxiang, image);
            new FrescoImageLoader().dispalyImage(data.headimg, image);
            // Appending an empty string turns the numeric counts below into text; a null field
            // shows as the word null.
            nick_name_tv.setText(data.nick_name + "");
            content_tv.setText(data.content + "");
            time_tv.setText(new GTimeTransform(data.addtime).toString(new GTimeTransform.RecentDateFormat()));
            up_number_tv.setText(data.love + "");
            // The like icon is chosen from LoveConfig's record for this entry's id, not from a
            // field of the entity.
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
}
