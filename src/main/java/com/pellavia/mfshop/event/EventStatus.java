/*
 * Wraps a Status value for event passing; each Status constant carries a label string that
 * toString returns, and every getStatus call logs that label under the "EventStatus" tag.
 */
package com.pellavia.mfshop.event;

import com.gutils.GUtils;

public class EventStatus {
    private Status status;
    public static final String TAG = "EventStatus";

    public EventStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        // Logs on every read, not on construction or setStatus; a null status here throws before
        // returning.
        GUtils.Log(TAG, this.status.toString());
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public enum Status {
        LOGIN("获取用户数据成功!"),
        UPDTAECARTNUMBER("更新购物车"),
        CARTNUMBER("获取购物车数量成功!"),
        LOGINOUT("退出登录!"),
        COLLECTLIST("更新收藏列表");

        Status(String s) {
            this.status = s;
        }

        private String status;

        /**
         * Returns the constructor label, not the constant name, so logs and string concatenation
         * show the label.
         */
        @Override
        public String toString() {
            return this.status;
        }
    }
}
