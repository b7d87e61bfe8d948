/*
 * Has the same view shape as AddFindContract: content and title getters, a title-count setter, an
 * AddPicsAdapter setter, and a listener that reports a delete by position.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.adapter.AddPicsAdapter;
import com.pellavia.mfshop.base.BaseView;

public class BackContract {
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
