package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.adapter.ShopCartAdapter;
import com.pellavia.mfshop.base.BaseView;

public class ShopCartConsract {
    public interface View extends BaseView {

        void setAdapter(ShopCartAdapter adapter);

        /**
         * All three values arrive as strings, so any number formatting happens before this call.
         */
        void updateButtom(String selectPrice, String price, String count);

        /**
         * Two separate flags, one for whether edit mode is on and one for its select-all state.
         */
        void setAllSelectImaeg(boolean isEdit, boolean isAll);

        void showEmpty();

        void showContent();

        void showEditMode(boolean isEdit);
    }

    public interface Presenter {
        void initAdapter(Context context);

    }
}
