/*
 * Declares a view that returns content and title text and takes a title-count message and an
 * AddPicsAdapter, plus a listener that reports a deletion by int position.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.adapter.AddPicsAdapter;
import com.pellavia.mfshop.base.BaseView;

public class AddFindContract {

    public interface Presenter {
    }

    public interface View extends BaseView {

        String getContent();

        String getInputTitle();

        void setTitleCount(String message);

        void setAdapter(AddPicsAdapter adapter);

    }

    public interface OnDeleteImageListener {

        void onDelete(int position);
    }
}
