/*
 * Lets the user edit a nickname. The presenter fills the field through setNickName and can read it
 * back through getNickName when the right-hand action is tapped. It can also report a result with
 * setActivityResult and close the screen. The clear icon is visible only while the field holds
 * text, and tapping it empties the field.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.NickNameContract;
import com.pellavia.mfshop.presenter.NickNamePresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

public class NickNameActivity extends BaseActivity<NickNamePresenter> implements NickNameContract.View {

    @Bind(R.id.name_edt)
    EditText name_edt;
    @Bind(R.id.name_close_img)
    ImageView name_close_img;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.top_right_tv)
    TextView top_right_tv;


    @OnClick({R.id.top_back_img, R.id.name_close_img, R.id.top_right_tv})
    public void onClick(View view) {
        // One handler serves three views; any other id falls through without effect.
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.name_close_img:
                name_edt.setText("");
                break;
            // Submission is left to the presenter, which can read the current text through
            // getNickName.
            case R.id.top_right_tv:
                mPresenter.commit(getContext());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_nicename;
    }

    @Override
    public void initPresenter() {
        // The launching intent is passed to the presenter as a whole.
        mPresenter = new NickNamePresenter(this, getIntent());
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.updata_nick_name);
        top_right_tv.setVisibility(View.VISIBLE);
        name_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Checks the field's current length rather than the arguments. For example, "a" shows
            // the icon and "" hides it, including when the clear icon itself calls setText("").
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (name_edt.getText().length() > 0) {
                    name_close_img.setVisibility(View.VISIBLE);
                } else {
                    name_close_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {
        mPresenter.initData();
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

    /**
     * Only records the result; the activity still has to finish, for example through killMyself,
     * before the caller receives it.
     */
    @Override
    public void setActivityResult(int resultCode, Intent intent) {
        setResult(resultCode, intent);
    }

    /**
     * After the text is replaced, the selection is moved to the end, so after setting "abc" the
     * cursor sits at index 3.
     */
    @Override
    public void setNickName(String string) {
        name_edt.setText(string);
        Editable etext = name_edt.getText();
        Selection.setSelection(etext, etext.length());
    }

    @Override
    public String getNickName() {
        return name_edt.getText().toString();
    }

}
