/*
 * Shapes a filtered goods list: the presenter builds adapters from a Context. The view takes a
 * GoodsFilterAdapter and a FilterConditionAdapter, toggles list mode, opens a drawer, adds a class
 * fragment and reads max and min values back as text.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.adapter.FilterConditionAdapter;
import com.pellavia.mfshop.adapter.GoodsFilterAdapter;
import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.FilterInfoEntity;

public class GoodsFilterContract {
    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void startGoodsDetails(String id);

        void setAdapter(GoodsFilterAdapter adapter);

        void setAdapter(FilterConditionAdapter adapter);

        void setSearchText(String searchText);

        String getCurrentFilterStr();

        void setMode(boolean listMode);

        void showEmpty();

        void showError();

        void openDrawer();

        void addAllClassFragment(FilterInfoEntity data);

        /**
         * The bounds go in as floats but come back from getMaxText and getMinText as Strings, so
         * callers must parse them.
         */
        void setMaxAndMin(float max, float min);

        String getMaxText();

        String getMinText();
    }
}
