/*
 * Shows one level of an address picker (province, city or area) as a list, and reports the row the
 * user taps. initAdapter must run first: it reads the entries and the level from the arguments
 * bundle, builds the adapter and hands it to the view. A tap goes to the listener given to the
 * constructor along with the level, and the tapped row then becomes the only selected one. updata
 * swaps the list contents, and the row holder draws each entry according to its isSelect flag.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.pellavia.mfshop.contract.SelectAddressContract;
import com.pellavia.mfshop.contract.SelectAddressFContract;
import com.pellavia.mfshop.http.entity.AreaEntity;
import com.pellavia.mfshop.utils.NoFastClickUtils;
import com.lorvevio.xicheng.R;

import java.util.List;

public class SelectAddressFPresenter extends BasePresenter<BaseModel, SelectAddressFContract.View> {


    /**
     * Receives each tapped entry together with the level in action.
     */
    private SelectAddressContract.OnDataChangeListener mOnDataChangeListener;
    private AddressAdapter adapter;
    /**
     * Level tag read from the bundle and passed back unchanged with every tapped entry.
     */
    String action;
    List<AreaEntity> entities;

    public SelectAddressFPresenter(SelectAddressFContract.View rootView, SelectAddressContract.OnDataChangeListener mOnDataChangeListener) {
        super(rootView);
        this.mOnDataChangeListener = mOnDataChangeListener;
    }

    /**
     * With a null bundle nothing is built. With an empty entry list it returns before creating an
     * adapter, so no adapter is set on the view.
     */
    public void initAdapter(Context context, Bundle bundle) {
        if (bundle != null) {
            entities = (List<AreaEntity>) bundle.getSerializable("DATA_KEY");
            action = bundle.getString("action");
            if(entities.isEmpty()){
                return;
            }
            this.adapter = new AddressAdapter(context, entities);
            mRootView.setAdapter(adapter);
            this.adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Taps that come too quickly after the previous one are dropped before
                    // anything is reported.
                    if (NoFastClickUtils.isFastClick()) {
                        return;
                    }
                    // Selection flags change only when a listener exists, so the highlight always
                    // matches what was reported.
                    if (mOnDataChangeListener != null) {
                        mOnDataChangeListener.OnDataChange(adapter.getItem(position), action);
                        // Clearing every flag before setting the tapped one keeps at most one row
                        // marked. For example, tapping row 2 after row 0 unmarks row 0 and marks
                        // row 2.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            adapter.getItem(i).isSelect = false;
                        }
                        adapter.getItem(position).isSelect = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Needs the adapter from initAdapter. It clears the rows first, so the new list replaces the
     * old one rather than adding to it.
     */
    public void updata(List<AreaEntity> entities){
        adapter.clear();
        adapter.addAll(entities);
    }

    public class AddressAdapter extends RecyclerArrayAdapter<AreaEntity> {
        public AddressAdapter(Context context, List<AreaEntity> objects) {
            super(context, objects);
        }

        @Override
        public AddressHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressHolder(parent);
        }
    }


    /**
     * Row view for one entry, inflated from the address row layout, with its views bound by
     * ButterKnife in the constructor.
     */
    public class AddressHolder extends BaseViewHolder<AreaEntity> {
        @Bind(R.id.gou_img)
        ImageView gou_img;
        @Bind(R.id.city_name_tv)
        TextView city_name_tv;

        public AddressHolder(ViewGroup parent) {
            super(parent, R.layout.item_selectaddress);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(AreaEntity data) {
            super.setData(data);
            // A selected entry shows the check image and red text. Any other entry hides the image
            // with GONE and uses black text, which resets recycled rows.
            if (data.isSelect) {
                gou_img.setVisibility(View.VISIBLE);
                city_name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                gou_img.setVisibility(View.GONE);
                city_name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
            }
            // Appending an empty string turns a null region_name into the text "null" rather than
            // failing.
            city_name_tv.setText(data.region_name + "");
        }
    }
}
