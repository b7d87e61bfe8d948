/*
 * Keeps a list of history strings as one JSON array under a single key in its own
 * SharedPreferences file. Every change reads the whole list, edits it in memory and writes it back
 * with a synchronous commit. An empty or null list clears the file instead of storing "[]". The
 * single-argument addHistory puts new entries at the front.
 */
package com.pellavia.mfshop.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 提供历史记录的相关方法
 */

public class HistoryModel extends BaseModel {
    private static final String SP_NAME = "HistoryModel";
    private static final String HISTORY_KEY = "History";

    private Gson gson;
    private SharedPreferences sp;

    public HistoryModel() {
        sp = GUtils.getSharedPreference(SP_NAME);
        gson = new Gson();
    }

    public List<String> getHistorys() {
        List<String> datas = new ArrayList<>();
        // A missing key and unparsable JSON both produce an empty, mutable ArrayList, so callers
        // can add to the result.
        String jsonData = sp.getString(HISTORY_KEY, "");
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                datas = gson.fromJson(jsonData, type);
            } catch (Exception e) {
                GUtils.Log(SP_NAME, e);
            }
        }
        return datas;
    }

    public void putHistorys(List<String> datas) {
        if (datas != null && !datas.isEmpty()) {
            String jsonData = gson.toJson(datas);
            // commit writes synchronously and blocks the calling thread until the write completes.
            sp.edit().putString(HISTORY_KEY, jsonData).commit();

        } else {
            // clear removes every key in this preferences file; that is equivalent here because
            // only HISTORY_KEY is stored.
            clearHistorys();
        }
    }

    public void clearHistorys() {
        sp.edit().clear().commit();
    }

    public void addHistory(String data, int index) {
        List<String> datas = getHistorys();
        // index must be between 0 and the list size. For a list of 3, index 3 appends, but 4
        // throws IndexOutOfBoundsException and nothing is saved.
        datas.add(index, data);
        putHistorys(datas);
    }

    public void addHistory(String data) {
        List<String> datas = getHistorys();
        // There is no duplicate check: adding "x" twice stores ["x","x",...].
        datas.add(0, data);
        putHistorys(datas);
    }

    public void removeHistory(String data) {
        List<String> datas = getHistorys();
        if (!datas.isEmpty()) {
            List<String> tempDatas=new ArrayList<>();
            for (int i=0;i<datas.size();i++){
                // Removes every matching entry, and TextUtils.equals also matches nulls. For
                // example, ["a","b","a"] minus "a" gives ["b"]; removing the only entry ends in
                // clearHistorys.
                if (!TextUtils.equals(datas.get(i),data)){
                    tempDatas.add(datas.get(i));
                }
            }
            putHistorys(tempDatas);
        }
    }
}
