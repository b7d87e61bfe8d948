/*
 * Gson target for a push payload; the JSON field "type" maps to pushType, which stays 0 when that
 * field is absent.
 */
package com.pellavia.mfshop.jpush;

import com.google.gson.annotations.SerializedName;

public class PushEntity {

    @SerializedName("type")
    public int pushType = 0;


}
