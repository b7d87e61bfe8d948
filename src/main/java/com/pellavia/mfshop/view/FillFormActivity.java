/*
 * Form screen that collects two text inputs and submits them through FillFormPresenter. The launch
 * intent carries "channel" and "money" extras and is handed whole to the presenter in
 * initPresenter. The presenter reads the inputs back through getAccount and getName when commit is
 * tapped. A shared text watcher keeps commit_btn enabled only while both fields hold text, and the
 * back image closes the screen.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.FillFormContract;
import com.pellavia.mfshop.presenter.FillFormPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.lorvevio.xicheng.R;

public class FillFormActivity extends BaseActivity<FillFormPresenter> implements FillFormContract.View {

    @Bind(R.id.commit_btn)
    Button commit_btn;

    @Bind(R.id.account_edt)
    EditText account_edt;
    @Bind(R.id.xingm_edt)
    EditText xingm_edt;

    /**
     * Both values travel as String extras, and the presenter receives this whole intent later
     * through getIntent().
     */
    public static Intent getIntent(Context context, String channel, String money) {
        Intent intent = new Intent(context, FillFormActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("money", money);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_a_n;
    }

    @OnClick({R.id.top_back_img, R.id.commit_btn})
    public void onClick(View view) {
        // Only the two ids in the @OnClick list reach this switch; any other id would fall through
        // and do nothing.
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.commit_btn:
                mPresenter.commit();
                break;
        }
    }

    @Override
    public void initPresenter() {
        // This is the no-argument Activity.getIntent(), which returns the intent that started the
        // activity, not the static factory above.
        mPresenter = new FillFormPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        // Both fields share one watcher, so editing either one re-checks both. Until the first
        // edit, commit_btn keeps whatever enabled state the layout gives it.
        account_edt.addTextChangedListener(watcher);
        xingm_edt.addTextChangedListener(watcher);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public String getAccount() {
        return account_edt.getText().toString();
    }

    @Override
    public String getName() {
        return xingm_edt.getText().toString();
    }

    /**
     * This field is initialised when the activity is constructed, before initView attaches it.
     * Example: account "abc" and an empty name give lengths 3 and 0, so the button is disabled;
     * typing one letter into the name enables it.
     */
    private SimpleTextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (getAccount().length() > 0 && getName().length() > 0) {
                commit_btn.setEnabled(true);
            } else {
                commit_btn.setEnabled(false);
            }
        }
    };

}
