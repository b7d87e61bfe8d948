/*
 * Handles a tap on a JPush notification. It reads the custom JSON extra from the launching intent,
 * starts MainActivity, and parses the JSON into PushEntity. pushMsgStartActivity then routes by
 * type. Parse errors are only logged, so MainActivity still opens. The activity adds a placeholder
 * text view and finishes inside onCreate.
 */
package com.pellavia.mfshop.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gutils.GUtils;
import com.pellavia.mfshop.view.BounsActivity;
import com.pellavia.mfshop.view.MainActivity;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv = new TextView(this);
        tv.setText("用户自定义打开的Activity");

        //intent就是用户点击通知栏时传递到极光推送的Intent
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // EXTRA_EXTRA carries the custom JSON extras sent with the push.
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (!ExampleUtil.isEmpty(extra)) {
                    // MainActivity is started before parsing so it opens even on a bad payload;
                    // any screen started afterwards lands on top of it.
                    Intent mintent = new Intent(this,MainActivity.class);
                    startActivity(mintent);
                    try {
                            Gson gson = new Gson();
                        PushEntity pushEntity= gson.fromJson(extra, PushEntity.class);
                        // A payload of JSON null gives a null entity, and reading pushType then
                        // throws; the catch below handles this case like malformed JSON.
                        pushMsgStartActivity(this,pushEntity.pushType);

                    } catch (Exception e){
                        GUtils.Log("JPush","极光推送json解析错误");
                    }
                }
            }
        }
        addContentView(tv,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Finishing here keeps this activity out of the back stack; the activities started above
        // keep running.
        finish();
    }

    /**
     *  根据推送类型跳转对应页面
     * @param context 上下文
     * @param type 类型
     */
    public static void pushMsgStartActivity(Context context ,int type){
        Intent pushIntent;
        // Type 1 opens BounsActivity with isMyBounds=true, and type 2 opens nothing. Any other
        // value, including 0 when "type" is missing, brings MainActivity forward with CLEAR_TOP,
        // which drops activities above an existing MainActivity.
        switch (type){
            case 1:
                pushIntent = new Intent();
                pushIntent.setClass(context, BounsActivity.class);
                pushIntent.putExtra("isMyBounds",true);
                context.startActivity(pushIntent);
                break;

            case 2:
                break;

            default:
                pushIntent=new Intent();
                pushIntent=new Intent(context, MainActivity.class);
                pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(pushIntent);
                break;

        }



    }






}
