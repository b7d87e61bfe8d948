/*
 * A presenter builds adapters from a Context. The view takes a CategoryTwoAdapter and a
 * CategoryAdvAdapter through setAdapter overloads and receives a boolean through showAdvs.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.adapter.CategoryAdvAdapter;
import com.pellavia.mfshop.adapter.CategoryTwoAdapter;
import com.pellavia.mfshop.base.BaseView;

public class CategorySubContract {
    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(CategoryTwoAdapter adapter);

        void setAdapter(CategoryAdvAdapter adapter);

        void showAdvs(boolean adv);
    }
}
