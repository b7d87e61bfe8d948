/*
 * Declares an empty presenter and a view that starts search, goods lists by category id and goods
 * details by goods id, and takes a CategoryOneAdapter and search text.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.adapter.CategoryOneAdapter;
import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.CategoryEntity;

public class CategoryContract {
    public interface Presenter {

    }

    public interface View extends BaseView {
        void startSearch();

        void startGoodsList(String categoryId);

        void startGoodsDetail(String goodsId);

        void setAdapter(CategoryOneAdapter adapter);

        void setSearChText(String searChText);

        void addFragment(CategoryEntity data,String tag);

        void smoothScrollToPositionFromTop(int position);
    }
}
