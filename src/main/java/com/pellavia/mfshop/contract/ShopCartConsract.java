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
        void updateButtom(String count, String amount, String delete);

        /**
         * Two separate flags, one for the select-all state and one for the delete state.
         */
        void setAllSelectImaeg(boolean isAllSelect, boolean isAllDelete);

        void showEmpty();

        void showContent();

        void showEditMode(boolean isEdit);
    }

    public interface Presenter {
        void initAdapter(Context context);

    }
}
