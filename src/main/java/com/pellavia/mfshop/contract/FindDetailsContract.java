/*
 * Mirrors CommentContract but takes a FindEntiity, adds an ImagesAdapter overload beside the
 * CommentAdapter one, and names its follow-image flag isPraise.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.adapter.CommentAdapter;
import com.pellavia.mfshop.adapter.ImagesAdapter;
import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.FindEntiity;

public class FindDetailsContract {
    public interface Presenter {
        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(CommentAdapter adapter);

        /**
         * Both setAdapter overloads are chosen by the argument's compile-time type, so a bare null
         * argument would be ambiguous.
         */
        void setAdapter(ImagesAdapter adapter);

        void setData(FindEntiity find);

        String getComment();

        void commentOver();

        void setFollowImage(boolean isPraise);
    }
}
