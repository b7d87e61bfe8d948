/*
 * The presenter builds a CommentAdapter from a Context. The view takes a CommentEntity, returns
 * the typed comment text, has a no-argument commentOver callback and shows a boolean follow image.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.adapter.CommentAdapter;
import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.CommentEntity;

public class CommentContract {
    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(CommentAdapter adapter);

        void setData(CommentEntity data);

        String getComment();

        void commentOver();

        void setFollowImage(boolean collect);
    }
}
