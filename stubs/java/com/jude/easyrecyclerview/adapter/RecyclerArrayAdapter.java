// Stand-in for the EasyRecyclerView library: a small working replacement of the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器：数据行后可有 footers（headers 供子类读取，始终为空）；setMore/setNoMore/setError 添加一个“加载更多”尾部，
 * 它被显示（绑定）时回调 onMoreShow，stopMore 后显示“没有更多”，pauseMore 后显示“出错”。
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = -2000;

    protected List<T> mObjects;
    protected ArrayList<ItemView> headers = new ArrayList<>();
    protected ArrayList<ItemView> footers = new ArrayList<>();
    private final Context mContext;
    private OnItemClickListener mItemClickListener;
    private MoreFooter moreFooter;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = new ArrayList<>(objects);
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public void add(T object) {
        mObjects.add(object);
        dataArrived();
        notifyItemInserted(headers.size() + mObjects.size() - 1);
        notifyMoreFooter();
    }

    public void addAll(Collection<? extends T> collection) {
        // A null or empty collection does nothing here, so the more footer keeps its state; the
        // library treats adding nothing as the end of the data and switches the footer to its
        // no-more view.
        if (collection == null || collection.isEmpty()) return;
        int start = mObjects.size();
        mObjects.addAll(collection);
        dataArrived();
        notifyItemRangeInserted(headers.size() + start, collection.size());
        notifyMoreFooter();
    }

    public void update(T object, int position) {
        mObjects.set(position, object);
        notifyItemChanged(headers.size() + position);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) remove(position);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
        notifyMoreFooter();
    }

    public void clear() {
        mObjects.clear();
        if (moreFooter != null) {
            moreFooter.state = MoreFooter.MORE;
            moreFooter.moreShown = false;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMore(int res, OnMoreListener listener) {
        moreFooter().moreRes = res;
        moreFooter.moreListener = listener;
    }

    public void setNoMore(int res) {
        moreFooter().noMoreRes = res;
    }

    public void setError(int res, OnErrorListener listener) {
        moreFooter().errorRes = res;
        moreFooter.errorListener = listener;
    }

    /** 没有更多数据 */
    public void stopMore() {
        setMoreState(MoreFooter.NO_MORE);
    }

    /** 加载出错，显示出错尾部 */
    public void pauseMore() {
        setMoreState(MoreFooter.ERROR);
    }

    /** 恢复加载更多 */
    public void resumeMore() {
        if (moreFooter != null) moreFooter.moreShown = false;
        setMoreState(MoreFooter.MORE);
    }

    private MoreFooter moreFooter() {
        if (moreFooter == null) {
            moreFooter = new MoreFooter();
            footers.add(moreFooter);
            notifyDataSetChanged();
        }
        return moreFooter;
    }

    private void dataArrived() {
        if (moreFooter != null) moreFooter.moreShown = false;
    }

    private void setMoreState(int state) {
        // Before any setMore, setNoMore or setError call, stopMore, pauseMore and resumeMore do
        // nothing here, whereas the library throws a NullPointerException.
        if (moreFooter == null) return;
        moreFooter.state = state;
        notifyMoreFooter();
    }

    private void notifyMoreFooter() {
        if (moreFooter != null)
            notifyItemChanged(headers.size() + mObjects.size() + footers.indexOf(moreFooter));
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int footer = position - headers.size() - mObjects.size();
        if (footer >= 0) return TYPE_FOOTER - footer;
        return getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER)
            return new BaseViewHolder(footers.get(TYPE_FOOTER - viewType).onCreateView(parent));
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    if (mItemClickListener != null && position >= 0 && position < mObjects.size())
                        mItemClickListener.onItemClick(position);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int footer = position - headers.size() - mObjects.size();
        if (footer >= 0) {
            footers.get(footer).onBindView(holder.itemView);
            return;
        }
        holder.setData(getItem(position - headers.size()));
    }

    /** “加载更多 / 没有更多 / 出错”尾部 */
    private class MoreFooter implements ItemView {
        static final int MORE = 0;
        static final int NO_MORE = 1;
        static final int ERROR = 2;

        int state = MORE;
        boolean moreShown;
        int moreRes, noMoreRes, errorRes;
        OnMoreListener moreListener;
        OnErrorListener errorListener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View view) {
            FrameLayout container = (FrameLayout) view;
            container.removeAllViews();
            if (mObjects.isEmpty()) return;
            int res = state == MORE ? moreRes : state == NO_MORE ? noMoreRes : errorRes;
            if (res == 0) return;
            View child = LayoutInflater.from(container.getContext()).inflate(res, container, false);
            container.addView(child);
            if (state == MORE) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreListener != null) moreListener.onMoreClick();
                    }
                });
                if (!moreShown && moreListener != null) {
                    moreShown = true;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            moreListener.onMoreShow();
                        }
                    });
                }
            } else if (state == ERROR) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击重试：显示加载中，由 onErrorClick 重新请求
                        state = MORE;
                        moreShown = true;
                        notifyMoreFooter();
                        if (errorListener != null) errorListener.onErrorClick();
                    }
                });
                if (errorListener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            errorListener.onErrorShow();
                        }
                    });
                }
            }
        }
    }
}
