package com.pellavia.mfshop.view;

import android.content.Intent;
import android.view.View;

import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.base.BasePresenter;
import com.lorvevio.xicheng.R;

/**
 * Stands in for the QR-code scanner: this build has no camera scanner, so the screen says so and
 * answers as a scan that found no code (result_type 2, empty result_string) with RESULT_OK, the way
 * ScanUtils and HomePresenter read a scan result.
 */
public class SecondActivity extends BaseActivity<BasePresenter> {
    private static final int RESULT_FAILED = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_second;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        findViewById(R.id.top_back_img).setOnClickListener(back);
        findViewById(R.id.scan_back_btn).setOnClickListener(back);
        Intent data = new Intent();
        data.putExtra("result_type", RESULT_FAILED);
        data.putExtra("result_string", "");
        setResult(RESULT_OK, data);
    }

    @Override
    public void initData() {
    }
}
