/*
 * Recharge screen that lets the user pick one of six fixed amounts or type a custom one, and
 * passes the chosen amount to a RechargePresenter. Tapping an amount button resets all six buttons
 * to the unselected style, highlights the tapped one, clears the edit box and sets the presenter's
 * amount. Typing in the box likewise resets the buttons and sets the amount from the text. The
 * isEditMoney flag records whether the current amount was typed, and it goes to the presenter with
 * commit when next is pressed.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.RechargeContract;
import com.pellavia.mfshop.presenter.RechargePresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.View {
    @Bind(R.id.top_title_tv)
    TextView title;
    @Bind(R.id.money6)
    TextView money6;

    @Bind(R.id.money4)
    TextView money4;
    @Bind(R.id.money5)
    TextView money5;

    @Bind(R.id.money1)
    TextView money1;
    @Bind(R.id.money3)
    TextView money3;

    @Bind(R.id.money_edit)
    EditText money_number;

    @Bind(R.id.money2)
    TextView money2;

    /**
     * True only while the amount comes from the edit box; choosing a fixed amount sets it back to
     * false.
     */
    private boolean isEditMoney = false;

    @OnClick({R.id.top_back_img, R.id.money1, R.id.money2, R.id.money3, R.id.money4, R.id.money5, R.id.money6, R.id.money_next_tv})
    public void onClick(View v) {
        // reset runs on every click, including back and next, so pressing next also clears the
        // chosen button's highlight while the presenter keeps its amount.
        reset();
        switch (v.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            // Button to amount: money1 10, money2 20, money3 30, money4 50, money5 100, money6
            // 200.
            case R.id.money6:
                click(v);
                // The amount is set after click(v), so the setMoney(0) that the cleared edit box
                // triggers inside click is overwritten, e.g. 0 then 200.
                mPresenter.setMoney(200);
                break;
            case R.id.money4:
                click(v);
                mPresenter.setMoney(50);
                break;
            case R.id.money5:
                click(v);
                mPresenter.setMoney(100);
                break;
            case R.id.money1:
                click(v);
                mPresenter.setMoney(10);
                break;
            case R.id.money3:
                click(v);
                mPresenter.setMoney(30);
                break;
            case R.id.money2:
                click(v);
                mPresenter.setMoney(20);
                break;
            case R.id.money_next_tv:
                // The presenter gets isEditMoney so it can tell a typed amount from a fixed one.
                mPresenter.commit(isEditMoney, getContext());
                break;
        }

    }

    private void click(View v) {
        // Clearing the box runs the TextWatcher, which resets the buttons and zeroes the amount.
        // That happens here, before the highlight below, so the highlight survives.
        money_number.setText("");
        // The cast holds because only the six TextView amount ids reach this method.
        TextView money = (TextView) v;
        money.setTextColor(getResources().getColor(cn.lemon.multi.R.color.white));
        money.setBackgroundResource(R.drawable.recharge_radius2);
        // The watcher leaves the flag unchanged for empty text, so it has to be cleared here.
        isEditMoney = false;
    }

    /**
     * Restores all six buttons to red text and the plain background. It reads bound fields, so it
     * can only run after binding.
     */
    private void reset() {
        money1.setTextColor(getResources().getColor(R.color.red));
        money2.setTextColor(getResources().getColor(R.color.red));
        money3.setTextColor(getResources().getColor(R.color.red));
        money4.setTextColor(getResources().getColor(R.color.red));
        money5.setTextColor(getResources().getColor(R.color.red));
        money6.setTextColor(getResources().getColor(R.color.red));

        money1.setBackgroundResource(R.drawable.recharge_radius);
        money2.setBackgroundResource(R.drawable.recharge_radius);
        money3.setBackgroundResource(R.drawable.recharge_radius);
        money4.setBackgroundResource(R.drawable.recharge_radius);
        money5.setBackgroundResource(R.drawable.recharge_radius);
        money6.setBackgroundResource(R.drawable.recharge_radius);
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
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initPresenter() {
        // The presenter receives the launching intent along with the view.
        mPresenter = new RechargePresenter(this, getIntent());
    }

    @Override
    public void initView() {
        title.setText("请选择金额");
        money_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reset();
                // The amount is zeroed first, so an emptied box leaves no old value behind;
                // deleting "50" down to "" ends at 0.
                mPresenter.setMoney(0);
                if (s.length() > 0) {
                    isEditMoney = true;
                    // Each keystroke re-parses the whole text, so typing 5 and then 0 sets the
                    // amount to 5 and then 50.
                    mPresenter.setMoney(Integer.parseInt(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }
}
