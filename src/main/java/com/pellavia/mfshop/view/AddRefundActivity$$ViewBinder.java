/*
 * Connects AddRefundActivity's nineteen view fields and its click handler to the inflated layout
 * through ButterKnife. bind resolves each id in source with findRequiredView and casts the view
 * into the field of the same name. It also attaches a debouncing listener to six views:
 * cancel_pay_tv, jian_tv, buy_now_tv, jia_tv, top_back_img and address_ly. All six route to
 * target.onClick, which tells them apart by view id. unbind nulls the nineteen fields;
 * top_back_img and address_ly have no field, so nothing is cleared for them.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class AddRefundActivity$$ViewBinder<T extends AddRefundActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * castView takes its target type from the field being assigned. A layout view of a different
     * class therefore fails at the cast, with the quoted field name in the error.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // number_tv is an EditText, so the quantity can be typed as well as changed through
        // jian_tv and jia_tv.
        view = finder.findRequiredView(source, R.id.number_tv, "field 'number_tv'");
        target.number_tv = finder.castView(view, R.id.number_tv, "field 'number_tv'");
        view = finder.findRequiredView(source, R.id.editLiuyan, "field 'editLiuyan'");
        target.editLiuyan = finder.castView(view, R.id.editLiuyan, "field 'editLiuyan'");
        view = finder.findRequiredView(source, R.id.defult_tv, "field 'defult_tv'");
        target.defult_tv = finder.castView(view, R.id.defult_tv, "field 'defult_tv'");
        // cancel_pay_tv is stored and gets a listener in the same step, reusing the looked-up
        // view.
        view = finder.findRequiredView(source, R.id.cancel_pay_tv, "field 'cancel_pay_tv' and method 'onClick'");
        target.cancel_pay_tv = finder.castView(view, R.id.cancel_pay_tv, "field 'cancel_pay_tv'");
        // ButterKnife keeps the debounce flag static, so a click on any one of these views briefly
        // blocks clicks on all the others until the next frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.number_ly, "field 'number_ly'");
        target.number_ly = finder.castView(view, R.id.number_ly, "field 'number_ly'");
        view = finder.findRequiredView(source, R.id.jian_tv, "field 'jian_tv' and method 'onClick'");
        target.jian_tv = finder.castView(view, R.id.jian_tv, "field 'jian_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_now_tv, "field 'buy_now_tv' and method 'onClick'");
        target.buy_now_tv = finder.castView(view, R.id.buy_now_tv, "field 'buy_now_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.jia_tv, "field 'jia_tv' and method 'onClick'");
        target.jia_tv = finder.castView(view, R.id.jia_tv, "field 'jia_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // address_group is the container whose visibility the activity toggles. It is separate
        // from the clickable address_ly row bound further down.
        view = finder.findRequiredView(source, R.id.address_group, "field 'address_group'");
        target.address_group = finder.castView(view, R.id.address_group, "field 'address_group'");
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
        target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
        view = finder.findRequiredView(source, R.id.goods_list, "field 'goods_list'");
        target.goods_list = finder.castView(view, R.id.goods_list, "field 'goods_list'");
        view = finder.findRequiredView(source, R.id.pay_sn_tv, "field 'pay_sn_tv'");
        target.pay_sn_tv = finder.castView(view, R.id.pay_sn_tv, "field 'pay_sn_tv'");
        view = finder.findRequiredView(source, R.id.buttom_ly, "field 'buttom_ly'");
        target.buttom_ly = finder.castView(view, R.id.buttom_ly, "field 'buttom_ly'");
        // mode_list, goods_list and pic_list are EasyRecyclerView fields; the activity gives each
        // its own layout manager and adapter later.
        view = finder.findRequiredView(source, R.id.mode_list, "field 'mode_list'");
        target.mode_list = finder.castView(view, R.id.mode_list, "field 'mode_list'");
        view = finder.findRequiredView(source, R.id.editContent, "field 'editContent'");
        target.editContent = finder.castView(view, R.id.editContent, "field 'editContent'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
        target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
        target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
        view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
        target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
        view = finder.findRequiredView(source, R.id.pic_list, "field 'pic_list'");
        target.pic_list = finder.castView(view, R.id.pic_list, "field 'pic_list'");
        // top_back_img and address_ly are looked up only for their listeners and are never kept in
        // fields.
        view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.address_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * After this runs, any method call through these fields on the activity throws
     * NullPointerException. The click listeners stay attached to the views.
     */
    public void unbind(T target) {

        target.number_tv = null;
        target.editLiuyan = null;
        target.defult_tv = null;
        target.cancel_pay_tv = null;
        target.number_ly = null;
        target.jian_tv = null;
        target.buy_now_tv = null;
        target.jia_tv = null;
        target.address_group = null;
        target.top_title_tv = null;
        target.goods_list = null;
        target.pay_sn_tv = null;
        target.buttom_ly = null;
        target.mode_list = null;
        target.editContent = null;
        target.name_tv = null;
        target.address_tv = null;
        target.phone_tv = null;
        target.pic_list = null;
    }
}
