/*
 * Shows the order confirmation screen and hands every decision to ConfirmOrderPresenter. The
 * activity forwards clicks, intent extras and activity results to the presenter, and it renders
 * what arrives through the ConfirmOrderContract.View methods. The presenter is created in
 * initPresenter with the launch intent, builds the goods adapter in initView, and is asked for
 * data in initData. The isClick flag, changed only through setClick, blocks every action except
 * back. goPay opens PayActivity with the submitted order.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.ConfirmOrderContract;
import com.pellavia.mfshop.http.entity.AddressEntity;
import com.pellavia.mfshop.http.entity.BounsEntity;
import com.pellavia.mfshop.http.entity.CreateOrderEntity;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.presenter.ConfirmOrderPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View {

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.goods_list)
    EasyRecyclerView goods_list;//商品列表
    @Bind(R.id.name_tv)
    TextView name_tv;//姓名
    @Bind(R.id.phone_tv)
    TextView phone_tv;//联系电话
    @Bind(R.id.address_tv)
    TextView address_tv;//地址
    @Bind(R.id.defult_tv)
    TextView defult_tv;//是否为默认地址
    @Bind(R.id.distribution_mode_tv)
    TextView distribution_mode_tv;//配送方式
    @Bind(R.id.have_money_to_hint_edt)
    EditText have_money_to_hint_edt;//消费券输入框
    @Bind(R.id.select_red_name_tv)
    TextView select_red_name_tv;//红包名称
    @Bind(R.id.select_red_tv)
    TextView select_red_tv;//红包金额
    @Bind(R.id.have_money_to_tv)
    TextView have_money_to_tv;//消费券可使用额度
    @Bind(R.id.select_red_btn)
    TextView select_red_btn;//取消使用红包
    @Bind(R.id.commodity_amount_tv)
    TextView commodity_amount_tv;//商品金额
    @Bind(R.id.freight_tv)
    TextView freight_tv;//运费
    @Bind(R.id.price_1_tv)
    TextView price_1_tv;//金额正数
    @Bind(R.id.price_2_tv)
    TextView price_2_tv;//金额小数
    @Bind(R.id.have_money_to_hint_btn)
    TextView have_money_to_hint_btn;//消费券使用
    @Bind(R.id.editContent)
    EditText editContent;//买家留言

    /**
     * These request codes are kept distinct so results can be told apart. This class never reads
     * them itself, because onActivityResult hands every result to the presenter unchanged.
     */
    public final static int ADDRESS_REQUESTCODE = 1;
    public final static int DISTRIBUTION_REQUESTCODE = 2;
    public final static int BOUNS_REQUESTCODE = 3;

    /**
     * Gate for every action except back. It starts true and changes only through setClick.
     */
    private boolean isClick = true;

    @OnClick({R.id.top_back_img,R.id.address_ly,R.id.distribution_mode_ly,R.id.select_red_ly,R.id.have_money_to_hint_btn,R.id.select_red_btn,R.id.buy_now_tv})
    public void onClick(View view) {
        // Back is checked before the isClick gate so the user can always leave. It goes through
        // onBackPressed so it shows the same confirm dialog as the system back key.
        if(view.getId() == R.id.top_back_img){
            onBackPressed();
        }else if(isClick){
            switch (view.getId()){
                case R.id.address_ly:
                    mPresenter.selectAddress(getContext());
                    break;
                case R.id.distribution_mode_ly:
                    mPresenter.selectDistribution(getContext());
                    break;
                case R.id.select_red_ly:
                    mPresenter.selectBouns(getContext());
                    break;
                case R.id.have_money_to_hint_btn:
                    mPresenter.setIntegral();
                    break;
                case R.id.select_red_btn:
                    mPresenter.canleBouns();
                    break;
                case R.id.buy_now_tv:
                    mPresenter.submitOrder();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks before leaving, and only the positive button finishes the activity. The
        // negative action is null, so choosing it leaves the activity open.
        DialogPopup.Builder builder = new DialogPopup.Builder(ConfirmOrderActivity.this);
        builder.setMessage("是否放弃当前订单?");
        builder.setPositiveButton(R.string.determine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Builds the launch intent for this screen. The three extras reach the presenter through
     * setData in initPresenter, so their keys have to stay in step with what the presenter reads.
     */
    public static Intent getIntent(Context context, String goodsIdNumber, String goodsAttStr,  String intentType) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("goodsIdNumber", goodsIdNumber);
        intent.putExtra("goodsAttStr", goodsAttStr);
        intent.putExtra("intentType", intentType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_settlement;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ConfirmOrderPresenter(this);
        // The getIntent() called here is Activity's no-argument method, not the static builder
        // above, so the presenter receives the intent this screen was started with.
        mPresenter.setData(getIntent());
    }

    @Override
    public void initView() {
        setSwipeBackEnableFalse();

        top_title_tv.setText(R.string.confirm_order);
        setBackground(R.id.address_ly);
        setBackground(R.id.distribution_mode_ly);
        setBackground(R.id.select_red_ly);

        // The layout manager reports that it cannot scroll vertically, so the goods rows do not
        // scroll inside the list itself.
        goods_list.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Draws a one-unit divider in line_color between goods rows.
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.line_color), 1);
        goods_list.addItemDecoration(decoration);

        // This call comes after the layout manager and divider are set up. setAdapter is the view
        // method through which the presenter's adapter reaches the list.
        mPresenter.initAdapter(getContext());

        // Runs on every edit of the coupon field, including edits made through setintegral. While
        // isIntegral() holds, the use button is enabled. Otherwise the presenter's setIntegral
        // runs and the button is disabled.
        have_money_to_hint_edt.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mPresenter.isIntegral()) {
                    have_money_to_hint_btn.setEnabled(true);
                }else {
                    mPresenter.setIntegral();
                    have_money_to_hint_btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getData(true);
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
    public void setAdapter(ConfirmOrderPresenter.ConfirmOrderAdapter adapter) {
        goods_list.setAdapter(adapter);
    }

    @Override
    public void setInfo(CreateOrderEntity data) {
        // ApiHelper.getPrice is read as whole part at index 0 and decimal part at index 1,
        // matching setPrice. Joining the two parts gives the displayed amount.
        have_money_to_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        have_money_to_tv.setText("￥" + ApiHelper.getPrice(data.integral)[0] + ApiHelper.getPrice(data.integral)[1] + "可用");
        String wholePart = ApiHelper.getPrice(data.integrala)[0];
        String decimalPart = ApiHelper.getPrice(data.integrala)[1];
        // An empty integrala falls back to "0.00"; otherwise the joined parts are used. The
        // resulting string is split again to build the hint.
        String integralPrice = TextUtils.isEmpty(data.integrala) ? "0.00" :wholePart + "" + decimalPart;
        have_money_to_hint_edt.setHint("本订单可使用￥" + ApiHelper.getPrice(integralPrice)[0] + ApiHelper.getPrice(integralPrice)[1]);
        // The coupon input and its button are disabled only when the joined amount reads exactly
        // "0.00", for example when integrala is empty.
        if(integralPrice.equals("0.00")) {
            have_money_to_hint_edt.setEnabled(false);
            have_money_to_hint_btn.setEnabled(false);
        }
        // total fills both the large split price and the goods amount line; freight is shown
        // separately by setDistribution.
        setPrice(data.total);
        commodity_amount_tv.setText("￥" + ApiHelper.getPrice(data.total + "")[0] + ApiHelper.getPrice(data.total + "")[1]);
    }

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. Then every result goes to the presenter, whatever its request code or
        // result code.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setAddress(AddressEntity entity) {
        // A null entity leaves the previous name, phone and address on screen. defult_tv is shown
        // only when is_default equals 1, and any other value hides it.
        if(entity != null) {
            name_tv.setText(entity.username + "");//姓名
            phone_tv.setText(entity.telnumber + "");//联系电话
            address_tv.setText(entity.address + "");//地址
            if (entity.is_default == 1) {
                defult_tv.setVisibility(View.VISIBLE);
            } else {
                defult_tv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setDistribution(String shipp_fee) {
        // Freight is shown as an addition, with a "+" before the currency sign.
        freight_tv.setText("+￥" + ApiHelper.getPrice(shipp_fee + "")[0] + ApiHelper.getPrice(shipp_fee + "")[1]);
    }

    @Override
    public void setPrice(String price) {
        // price_1_tv gets the whole part and price_2_tv the decimal part, so the two views
        // together show one amount.
        price_1_tv.setText(ApiHelper.getPrice(price + "")[0]);
        price_2_tv.setText(ApiHelper.getPrice(price + "")[1]);
    }

    @Override
    public String getintegral() {
        // Returns the raw coupon text, which may be empty; any parsing is left to the caller.
        return have_money_to_hint_edt.getText().toString();
    }

    @Override
    public void setintegral(String integral) {
        // Writing this field fires the text watcher added in initView, so a value set by the
        // presenter comes back through that watcher.
        have_money_to_hint_edt.setText(integral + "");
    }

    @Override
    public void setBouns(BounsEntity bouns) {
        // A non-null bouns shows its name and its amount in red, and reveals select_red_btn so it
        // can be cancelled. Null restores the "选择红包" prompt, clears the amount and hides the
        // button.
        if(bouns != null) {
            select_red_name_tv.setText(bouns.type_name + "");
            select_red_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            select_red_tv.setText("￥" + ApiHelper.getPrice(bouns.type_money)[0] + ApiHelper.getPrice(bouns.type_money)[1]);
            select_red_btn.setVisibility(View.VISIBLE);
        }else {
            select_red_name_tv.setText("选择红包");
            select_red_tv.setText("");
            select_red_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public String getLiuYan() {
        // Returns the buyer message from editContent exactly as typed.
        return editContent.getText().toString();
    }

    @Override
    public void setClick(boolean clickable) {
        isClick = clickable;
    }

    @Override
    public void goPay(SubmitOrderEntity entity) {
        // Passes the submitted order to PayActivity under "DATA_KEY". finish is not called, so
        // this screen stays underneath.
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("DATA_KEY", entity);
        launchActivity(intent);
    }
}
