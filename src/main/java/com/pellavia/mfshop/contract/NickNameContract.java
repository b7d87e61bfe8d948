/*
 * Declares an empty presenter and a view that reads and writes a nickname string and sets an
 * Activity result from a code and an Intent.
 */
package com.pellavia.mfshop.contract;

import android.content.Intent;

import com.pellavia.mfshop.base.BaseView;

public class NickNameContract {
    public interface Presenter {

    }

    public interface View extends BaseView {

        String getNickName();

        void setNickName(String nickName);

        void setActivityResult(int resultCode, Intent data);
    }
}
