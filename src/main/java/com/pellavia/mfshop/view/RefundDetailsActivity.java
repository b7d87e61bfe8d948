/*
 * Displays a single refund, return or repair request and lets the user act on it. The activity
 * creates its presenter from its own launching intent. It then prepares two non-scrolling lists,
 * hides the return-only sections and asks the presenter to load. Results come back through
 * loadData, both setAdapter overloads and setDistribution. Clicks other than back do nothing until
 * the presenter calls setClick(true). The presenter reads the user's input back through
 * getMessage, getCode and getName. The delivery-method screen is opened for a result, and that
 * result is passed to the presenter.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.contract.RefundDetailsContract;
import com.pellavia.mfshop.http.entity.DistributionEntity;
import com.pellavia.mfshop.http.entity.RefundDetailsEntity;
import com.pellavia.mfshop.presenter.RefundDetailsPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

public class RefundDetailsActivity extends BaseActivity<RefundDetailsPresenter> implements RefundDetailsContract.View {

    /**
     * Builds the launching intent with "order_sn" and "order_id" extras. This static overload has
     * a different signature from Activity.getIntent(), so the call in initPresenter still returns
     * the activity's own intent carrying these extras.
     */
    public static Intent getIntent(Context context, String order_sn, String order_id) {
        Intent intent = new Intent(context, RefundDetailsActivity.class);
        intent.putExtra("order_sn", order_sn);
        intent.putExtra("order_id", order_id);
        return intent;
    }

    /**
     * Gates every click except back. It starts false, so for example tapping reply_tv before the
     * presenter calls setClick(true) is silently ignored.
     */
    private boolean isClick = false;

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.top_right_tv)
    TextView top_right_tv;
    @Bind(R.id.have_money_to_hint_btn)
    TextView have_money_to_hint_btn;
    @Bind(R.id.select_red_ly)
    LinearLayout select_red_ly;
    @Bind(R.id.price_2_tv)
    TextView price2_tv;
    @Bind(R.id.price_1_tv)
    TextView price1_tv;
    @Bind(R.id.reply_tv)
    TextView reply_tv;
    @Bind(R.id.Integral_arrival_tv)
    TextView Integral_arrival_tv;
    @Bind(R.id.express_waybill_number_edt)
    EditText express_waybill_number_edt;
    @Bind(R.id.editContent)
    EditText editContent;
    @Bind(R.id.processing_state_tv)
    TextView processing_state_tv;

    @Bind(R.id.cancel_pay_tv)
    TextView cancel_pay_tv;
    @Bind(R.id.buy_now_tv)
    TextView buy_now_tv;
    @Bind(R.id.pay_sn_tv)
    TextView pay_sn_tv;
    @Bind(R.id.comment_list)
    EasyRecyclerView comment_list;
    @Bind(R.id.goods_list)
    EasyRecyclerView goods_list;
    @Bind(R.id.create_time_tv)
    TextView create_time_tv;
    @Bind(R.id.express_mode_ly)
    LinearLayout express_mode_ly;
    @Bind(R.id.distribution_mode_tv)
    TextView distribution_mode_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    /**
     * Forwards every result to the presenter after the superclass has handled it, including
     * request code 2 from the delivery-method screen opened in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RefundDetailsPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        // express_mode_ly is hidden and made non-clickable below, so it can only be used once
        // loadData reveals it.
        setBackground(R.id.express_mode_ly);
        top_title_tv.setText(R.string.refund_details_title);

        //禁止纵向滚动
        goods_list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Only goods_list gets a divider, drawn in line_color with a height of 1. comment_list has
        // no decoration.
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.line_color), 1);
        goods_list.addItemDecoration(decoration);

        //禁止纵向滚动
        comment_list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Both return sections start hidden. loadData shows them only when back_type is "3".
        // express_mode_ly becomes clickable only for status "0" or "5".
        express_mode_ly.setVisibility(View.GONE);
        select_red_ly.setVisibility(View.GONE);
        express_mode_ly.setClickable(false);

        // Adapter setup is left to the presenter, which hands adapters back through the two
        // setAdapter overloads.
        mPresenter.initAdapter(getContext());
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

    @OnClick({R.id.top_back_img, R.id.cancel_pay_tv, R.id.have_money_to_hint_btn, R.id.express_mode_ly, R.id.reply_tv})
    public void onClick(View v) {
        // Back is checked first so it works even while isClick is false. Every other id falls
        // through to the isClick check.
        if (v.getId() == R.id.top_back_img)
            onBackPressed();
        else if (isClick) {
            switch (v.getId()) {
                case R.id.cancel_pay_tv:
                    mPresenter.cancle();
                    break;
                case R.id.have_money_to_hint_btn:
                    mPresenter.waybillNumber();
                    break;
                case R.id.express_mode_ly:
                    // Opens the delivery-method picker with request code 2. The choice comes back
                    // through onActivityResult to the presenter, which can then call
                    // setDistribution.
                    Intent intent = new Intent(getContext(), DistributionActivity.class);
                    startActivityForResult(intent, 2);
                    break;
                case R.id.reply_tv:
                    mPresenter.reply();
                    break;
            }
        }
    }

    @Override
    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    /**
     * With type 0, the shipping name and waybill number are also overwritten. Any other type
     * leaves whatever the user has typed. Appending "" turns a null field into the text "null"
     * instead of throwing.
     */
    @Override
    public void loadData(int type, RefundDetailsEntity entity) {
        if (type == 0) {
            Integral_arrival_tv.setText(Html.fromHtml(entity.shipping_name + ""));
            express_waybill_number_edt.setText(entity.invoice_no + "");
        }
        pay_sn_tv.setText(entity.order_sn + "");
        // back_type "1" means return, "3" means repair and "4" means refund. Only repair reveals
        // the express sections. An empty back_type or any other value leaves the label as it was.
        if (!TextUtils.isEmpty(entity.back_type))
            switch (entity.back_type) {
                case "1":
                    distribution_mode_tv.setText("退货");
                    break;
                case "3":
                    distribution_mode_tv.setText("返修");
                    express_mode_ly.setVisibility(View.VISIBLE);
                    select_red_ly.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    distribution_mode_tv.setText("退款");
                    break;
            }
        // Cancel is hidden on every load and shown again only for status "5" (under review). A
        // reload with any other status therefore removes the button.
        cancel_pay_tv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(entity.status_back))
            switch (entity.status_back) {
                case "0":
                    processing_state_tv.setText("审核通过");
                    express_mode_ly.setClickable(true);//是否点击
                    break;
                case "1":
                    processing_state_tv.setText("收到寄回商品");
                    break;
                case "2":
                    processing_state_tv.setText("换回商品已寄出");
                    break;
                case "3":
                    processing_state_tv.setText("完成退货/返修");
                    break;
                case "4":
                    processing_state_tv.setText("完成退款(无需退货)");
                    break;
                case "5":
                    processing_state_tv.setText("审核中");
                    express_mode_ly.setClickable(true);//是否点击
                    cancel_pay_tv.setVisibility(View.VISIBLE);//是否隐藏
                    break;
                case "6":
                    processing_state_tv.setText("申请被拒绝");
                    break;
                case "7":
                    processing_state_tv.setText("管理员取消");
                    break;
                case "8":
                    processing_state_tv.setText("已取消");
                    break;
            }
        // getPrice is called twice on the same refund_money_1 string. Element 0 of the returned
        // array goes to price1_tv and element 1 goes to price2_tv.
        price1_tv.setText(ApiHelper.getPrice(entity.refund_money_1 + "")[0]);
        price2_tv.setText(ApiHelper.getPrice(entity.refund_money_1 + "")[1]);
    }

    @Override
    public void setAdapter(RefundDetailsPresenter.RefundGoodsListAdapter adapter) {
        goods_list.setAdapter(adapter);
    }

    /**
     * A null entity is ignored. Otherwise only the displayed shipping name changes, and that is
     * the text getName later returns.
     */
    @Override
    public void setDistribution(DistributionEntity entity) {
        if (entity != null) {
            Integral_arrival_tv.setText(Html.fromHtml(entity.shipping_name + ""));
        }

    }

    @Override
    public void setAdapter(RefundDetailsPresenter.MessageAdapter messageAdapter) {
        comment_list.setAdapter(messageAdapter);
    }

    /**
     * Confirming calls callback.back with an empty string. The cancel button is given no listener,
     * so it only closes the dialog.
     */
    @Override
    public void showDialog(final PersonalInformationContract.callback callback, String message) {
        new DialogPopup.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.determine, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.back("");
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public String getMessage() {
        return editContent.getText().toString();
    }

    @Override
    public void setMessage(String message) {
        editContent.setText(message);
    }

    /**
     * Returns the waybill number as currently typed, which may differ from what loadData last
     * filled in.
     */
    @Override
    public String getCode() {
        return express_waybill_number_edt.getText().toString();
    }

    /**
     * Reads the displayed text after Html.fromHtml, so any markup in shipping_name has already
     * been stripped.
     */
    @Override
    public String getName() {
        return Integral_arrival_tv.getText().toString();
    }


}
