// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils.retrofit2;

/** 服务器统一返回格式 {code, msg, data} */
public class WrapperRspEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
