package com.pellavia.mfshop.base;

import android.content.Intent;

/**
 * MVP 视图层基础接口，每个 Contract 的 View 都继承它。
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void launchActivity(Intent intent);

    void killMyself();
}
