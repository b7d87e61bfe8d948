package com.pellavia.mfshop.base;

/**
 * MVP 数据层基类。
 */
public class BaseModel {

    public BaseModel() {
    }

    /**
     * 随 Presenter 一起销毁时调用，子类在这里释放资源。
     */
    public void onDestroy() {
    }
}
