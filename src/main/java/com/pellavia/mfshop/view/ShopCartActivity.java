package com.pellavia.mfshop.view;

import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.base.BasePresenter;
import com.lorvevio.xicheng.R;

/**
 * Stand-alone cart, opened from the goods details. All of the cart is ShopCartFragment; outside
 * MainActivity it shows its back arrow, which finishes this activity.
 */
public class ShopCartActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // After a re-creation the fragment manager has put the fragment back already.
        if (getSupportFragmentManager().findFragmentById(R.id.shop_cart_fy) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.shop_cart_fy, new ShopCartFragment()).commit();
        }
    }

    @Override
    public void initData() {
    }
}
