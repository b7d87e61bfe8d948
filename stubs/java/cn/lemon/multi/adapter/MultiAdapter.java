// Stand-in for the MultiView library: a small working replacement of the members this app calls.
package cn.lemon.multi.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** MultiView 的适配器：getView 生成第 position 格，随后 setData 绑定该格数据，点击时 setOnItemClick */
public abstract class MultiAdapter<T> {
    protected static Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final DataSetObservable mObservable = new DataSetObservable();

    public MultiAdapter(Context context) {
        mContext = context;
    }

    public abstract View getView(ViewGroup parent, int position);

    public void setData(T data) {
    }

    public void setOnItemClick(int position) {
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public int getCount() {
        return mData.size();
    }

    public void addAll(List<T> data) {
        mData.addAll(data);
        mObservable.notifyChanged();
    }

    public void clear() {
        mData.clear();
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
