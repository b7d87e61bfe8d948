/*
 * Form for an after-sales request on an order's goods. It shows a goods list, a list of service
 * modes, a quantity stepper, an address block, a picture grid and two text inputs, and hands the
 * data work to AddRefundPresenter. The presenter is built from the launching intent, which the
 * static getIntent fills, and initData asks it to load with getData(true). The presenter pushes
 * content back through the setters here: three adapters, the serial text, the address, the
 * quantity row's visibility and upper bound, and setClick to lock input. The presenter reads
 * number through getNumber, and setNumber() keeps number in step with number_tv.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.mfshop.adapter.AddPicsAdapter;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.AddRefundContract;
import com.pellavia.mfshop.http.entity.AddressEntity;
import com.pellavia.mfshop.presenter.AddRefundPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.utils.InputUtils;
import com.pellavia.mfshop.weight.MyGridLayoutManager;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

/**
 * 描述 申请售后-申请退货/退款
 */
public class AddRefundActivity extends BaseActivity<AddRefundPresenter> implements AddRefundContract.View {

    @Bind(R.id.jian_tv)
    TextView jian_tv;
    @Bind(R.id.number_ly)
    LinearLayout number_ly;
    @Bind(R.id.cancel_pay_tv)
    TextView cancel_pay_tv;
    @Bind(R.id.number_tv)
    EditText number_tv;
    @Bind(R.id.buy_now_tv)
    TextView buy_now_tv;
    @Bind(R.id.jia_tv)
    TextView jia_tv;
    @Bind(R.id.address_group)
    LinearLayout address_group;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.goods_list)
    EasyRecyclerView goods_list;
    @Bind(R.id.pay_sn_tv)
    TextView pay_sn_tv;
    @Bind(R.id.buttom_ly)
    LinearLayout buttom_ly;
    @Bind(R.id.mode_list)
    EasyRecyclerView mode_list;
    @Bind(R.id.editContent)
    EditText editContent;
    @Bind(R.id.editLiuyan)
    EditText editLiuyan;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.address_tv)
    TextView address_tv;
    @Bind(R.id.phone_tv)
    TextView phone_tv;
    @Bind(R.id.pic_list)
    EasyRecyclerView pic_list;
    @Bind(R.id.defult_tv)
    TextView defult_tv;

    /**
     * Current quantity. It starts at 1 and is re-read from number_tv by setNumber().
     */
    private int number = 1;
    /**
     * Upper bound for the quantity; it stops jia_tv and is passed to InputUtils by setMaxNumber.
     */
    private int max = 99;
    /**
     * When false, every click except top_back_img is ignored; the presenter sets it through
     * setClick.
     */
    private boolean isClick = true;
    private InputUtils mInputUtils;

    /**
     * Builds the launch intent. The two ids travel as string extras and reach the presenter
     * because initPresenter passes the activity's own intent to it.
     */
    public static Intent getIntent(Context context, String goods_id, String order_id) {
        Intent intent = new Intent(context, AddRefundActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("order_id", order_id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_refund;
    }

    @OnClick({R.id.top_back_img, R.id.jia_tv, R.id.jian_tv, R.id.buy_now_tv, R.id.address_ly, R.id.cancel_pay_tv})
    public void onClick(View view) {
        // top_back_img is handled before the isClick check, so the screen can still be left while
        // other input is locked.
        switch (view.getId()) {
            case R.id.top_back_img:
                onBackPressed();
                break;
        }
        if (!isClick) {
            return;
        }
        switch (view.getId()) {
            //选择地址
            case R.id.address_ly:
                mPresenter.selectAddress(getContext());
                break;
            //数量减
            case R.id.jian_tv:
                // Example: with number 2, a tap makes it 1 and writes "1" into the field.
                // setNumber() then re-reads it and greys jian_tv. At 1 the tap does nothing.
                if (number > 1) {
                    number--;
                    number_tv.setText(number + "");
                    setNumber();
                }
                break;
            //数量加
            case R.id.jia_tv:
                // Example: with max 99 and number 98, a tap gives 99 and greys jia_tv. At 99 the
                // tap is ignored.
                if (number < max) {
                    number++;
                    number_tv.setText(number + "");
                    setNumber();
                }
                break;
            case R.id.buy_now_tv:
                mPresenter.commit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        DialogPopup.Builder builder = new DialogPopup.Builder(this);
        builder.setMessage("是否放弃填写当前售后信息?");
        builder.setPositiveButton(R.string.determine, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                killMyself();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void setClick(boolean click) {
        isClick = click;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initPresenter() {
        // This getIntent() is the Activity method returning the launching intent, not the static
        // builder above. initView relies on mPresenter already existing.
        mPresenter = new AddRefundPresenter(this,getIntent());
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.refund_title);
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 3);
        layoutManager.setAutoMeasureEnabled(false);
        pic_list.getRecyclerView().setHasFixedSize(false);
        pic_list.setLayoutManager(layoutManager);

        // Both lists override canScrollVertically to return false, so neither scrolls by itself.
        goods_list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mode_list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A one-unit divider in line_color is added between goods rows only; mode_list gets none.
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.line_color), 1);
        goods_list.addItemDecoration(decoration);
        number_tv.setText(number + "");
        // InputUtils watches the typed quantity. Its callback runs setNumber(), so typing updates
        // number and the button colours the same way the buttons do.
        mInputUtils = new InputUtils(number_tv, InputUtils.InputType.NUMBER);
        mInputUtils.setOnTextChangeOverListener(new InputUtils.OnTextChangeOverListener() {
            @Override
            public void Over() {
                setNumber();
            }
        });
        mPresenter.initAdapter(getContext());
        setBackground(R.id.address_ly);
        cancel_pay_tv.setVisibility(View.GONE);
        buy_now_tv.setText("提交");
    }

    /**
     * Expects number_tv to hold a plain decimal integer; Integer.parseInt throws
     * NumberFormatException on empty or other text.
     */
    private int getEditNumber() {
        return Integer.parseInt(number_tv.getText().toString());
    }

    /**
     * number == 1 greys jian_tv and number == max greys jia_tv; values in between leave both
     * black. When max is 1, both turn grey.
     */
    private void setNumber() {
        number = getEditNumber();
        if (number == 1) {
            jian_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        } else {
            jian_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
        }
        if (number == max) {
            jia_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        } else {
            jia_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
        }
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

    /**
     * This String overload only writes the field. Unlike the private setNumber(), it updates
     * neither number nor the button colours.
     */
    @Override
    public void setNumber(String number) {
        this.number_tv.setText(number + "");
    }

    /**
     * mInputUtils is created in initView, so this must not be called before then. The same bound
     * then limits both typing and jia_tv.
     */
    @Override
    public void setMaxNumber(int number) {
        this.max = number;
        mInputUtils.setMaxNumber(max);
    }

    /**
     * Returns the stored number, not a fresh parse of number_tv.
     */
    @Override
    public int getNumber() {
        return number;
    }

    @Override
    public void setAdapter(AddPicsAdapter adapter) {
        pic_list.setAdapter(adapter);
    }

    @Override
    public void setAdapter(AddRefundPresenter.ServiceModeAdapter serviceModeAdapter) {
        mode_list.setAdapter(serviceModeAdapter);
    }

    @Override
    public void setAdapter(AddRefundPresenter.RefundGoodsAdapter mRefundGoodsAdapter) {
        goods_list.setAdapter(mRefundGoodsAdapter);
    }

    @Override
    public void hideOrShowAddress(boolean show) {
        address_group.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAddress(AddressEntity addresss) {
        // A null address leaves the texts already shown unchanged. is_default equal to 1 shows
        // defult_tv, and any other value hides it.
        if (null != addresss) {
            name_tv.setText(addresss.username + "");
            phone_tv.setText(addresss.telnumber + "");
            address_tv.setText(addresss.address + "");
            if (addresss.is_default == 1) {
                defult_tv.setVisibility(View.VISIBLE);
            } else {
                defult_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order is fixed: max is stored, setNumber() re-reads the field and recolours against the
     * new max, and InputUtils receives the bound. Only after that is number overwritten, with 0
     * when hidden or 1 when shown, and number_tv is not rewritten. Example: show false, max 5 and
     * a field holding 3 leave number at 0 while the field still shows 3.
     */
    @Override
    public void showOrHide(boolean show, int max) {
        number_ly.setVisibility(show ? View.VISIBLE : View.GONE);
        this.max = max;
        setNumber();
        setMaxNumber(max);
        if (!show) {
            number = 0;
        } else {
            number = 1;
        }
    }

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setSn(String sn) {
        pay_sn_tv.setText(sn + "");
    }

    @Override
    public String getContent() {
        return editContent.getText().toString();
    }

    /**
     * getContent reads editContent and getContent2 reads editLiuyan.
     */
    @Override
    public String getContent2() {
        return editLiuyan.getText().toString();
    }
}
