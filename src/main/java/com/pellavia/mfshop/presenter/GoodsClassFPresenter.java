/*
 * Presents a single-choice category list. initAdapter creates the adapter and sends item clicks to
 * select. initData fills the list from a serialized FilterInfoEntity and puts a made-up "全部分类"
 * entry first, already checked. select and clear both keep exactly one item checked by resetting
 * every isCheck flag, setting one, and redrawing; select also reports the chosen item to the view.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.GoodsClassFContract;
import com.pellavia.mfshop.http.entity.FilterInfoEntity;
import com.lorvevio.xicheng.R;

public class GoodsClassFPresenter extends BasePresenter<BaseModel, GoodsClassFContract.View> implements GoodsClassFContract.Presenter {

    private ClassAdapter adapter;

    public GoodsClassFPresenter(GoodsClassFContract.View view) {
        super(view);
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new ClassAdapter(context);
        mRootView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        // Unchecking every item before checking the tapped one keeps a single selection.
        // notifyDataSetChanged then rebinds the rows so each arrow matches its flag.
        for (FilterInfoEntity.TypeInfo info : adapter.getAllData()) {
            info.isCheck = false;
        }
        adapter.getItem(position).isCheck = true;
        adapter.notifyDataSetChanged();
        mRootView.select(adapter.getItem(position));
    }

    public void initData(Bundle bundle) {
        FilterInfoEntity infoEntity = (FilterInfoEntity) bundle.getSerializable("DATA_KEY");
        // If the bundle has no DATA_KEY entry, the list is left unchanged.
        if (infoEntity != null) {
            adapter.clear();
            // The added entry carries only a name and the check flag, so index 0 is the
            // all-categories row whenever data has been loaded.
            FilterInfoEntity.TypeInfo info = new FilterInfoEntity.TypeInfo();
            info.cat_name = "全部分类";
            info.isCheck = true;
            adapter.add(info);
            adapter.addAll(infoEntity.classify);
        }
    }

    /**
     * Resets the selection to the all-categories row. It expects the list to hold at least one
     * item, which initData provides.
     */
    public void clear() {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).isCheck = false;
        }
        adapter.getItem(0).isCheck = true;
        adapter.notifyDataSetChanged();
    }

    public class ClassAdapter extends RecyclerArrayAdapter<FilterInfoEntity.TypeInfo> {

        public ClassAdapter(Context context) {
            super(context);
        }

        @Override
        public ClassHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClassHolder(parent);
        }

    }

    public class ClassHolder extends BaseViewHolder<FilterInfoEntity.TypeInfo> {

        @Bind(R.id.class_arrow_img)
        ImageView class_arrow_img;
        @Bind(R.id.class_name_tv)
        TextView class_name_tv;

        public ClassHolder(ViewGroup parent) {
            super(parent, R.layout.item_class1);
            ButterKnife.bind(this, itemView);
            // The arrow starts hidden and holds a check-mark image. setData shows it only for the
            // checked item.
            class_arrow_img.setVisibility(View.GONE);
            class_arrow_img.setImageResource(R.drawable.ic_red_gou);
        }

        @Override
        public void setData(FilterInfoEntity.TypeInfo data) {
            super.setData(data);
            // Appending "" makes a null name display as the text "null" instead of passing null to
            // setText.
            class_name_tv.setText(data.cat_name + "");
            if (data.isCheck) {
                class_arrow_img.setVisibility(View.VISIBLE);
            } else {
                class_arrow_img.setVisibility(View.GONE);
            }
        }
    }
}
