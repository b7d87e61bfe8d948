/*
 * Connects ShopCartFragment to its inflated layout. bind finds each required view by id, stores
 * fourteen of them in the fragment's fields, and gives eight views a click listener that forwards
 * to the fragment's single onClick, which branches on the view id. Two field names differ from
 * their ids: goods_list goes to recyclerView and multiStateView goes to stateView. unbind nulls
 * the fourteen fields. Views reached only for clicks are not touched, and neither is
 * login_empty_ly, which the fragment looks up itself.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // source is the inflated root. findRequiredView throws when an id is missing and uses the
        // quoted text only in the error message, so every id here must exist in the fragment
        // layout.
        view = finder.findRequiredView(source, R.id.bottom_fy, "field 'bottom_fy'");
        target.bottom_fy = finder.castView(view, R.id.bottom_fy, "field 'bottom_fy'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
        // The id and the field name differ here; the description names the field, so a lookup
        // error points at recyclerView.
        view = finder.findRequiredView(source, R.id.goods_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.goods_list, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.red_spot, "field 'red_spot'");
        target.red_spot = finder.castView(view, R.id.red_spot, "field 'red_spot'");
        view = finder.findRequiredView(source, R.id.all_price_1_tv, "field 'all_price_1_tv'");
        target.all_price_1_tv = finder.castView(view, R.id.all_price_1_tv, "field 'all_price_1_tv'");
        view = finder.findRequiredView(source, R.id.goods_select_number_tv, "field 'goods_select_number_tv'");
        target.goods_select_number_tv = finder.castView(view, R.id.goods_select_number_tv, "field 'goods_select_number_tv'");
        view = finder.findRequiredView(source, R.id.n_mode_ly, "field 'n_mode_ly'");
        target.n_mode_ly = finder.castView(view, R.id.n_mode_ly, "field 'n_mode_ly'");
        view = finder.findRequiredView(source, R.id.n_all_select_img, "field 'n_all_select_img'");
        target.n_all_select_img = finder.castView(view, R.id.n_all_select_img, "field 'n_all_select_img'");
        // edit_tv is both a field and a click target, so the listener is attached to the same view
        // right after the cast.
        view = finder.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'onClick'");
        target.edit_tv = finder.castView(view, R.id.edit_tv, "field 'edit_tv'");
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // handled the previous one, so a double tap on edit toggles the mode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_mode_ly, "field 'edit_mode_ly'");
        target.edit_mode_ly = finder.castView(view, R.id.edit_mode_ly, "field 'edit_mode_ly'");
        view = finder.findRequiredView(source, R.id.multiStateView, "field 'stateView'");
        target.stateView = finder.castView(view, R.id.multiStateView, "field 'stateView'");
        view = finder.findRequiredView(source, R.id.edit_all_select_img, "field 'edit_all_select_img'");
        target.edit_all_select_img = finder.castView(view, R.id.edit_all_select_img, "field 'edit_all_select_img'");
        view = finder.findRequiredView(source, R.id.all_price_2_tv, "field 'all_price_2_tv'");
        target.all_price_2_tv = finder.castView(view, R.id.all_price_2_tv, "field 'all_price_2_tv'");
        // The back arrow is kept in a field as well as made clickable, because the fragment shows
        // or hides it depending on its host activity.
        view = finder.findRequiredView(source, R.id.top_back_img, "field 'top_back_img' and method 'onClick'");
        target.top_back_img = finder.castView(view, R.id.top_back_img, "field 'top_back_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining six views are click-only. Their listeners all call the same onClick, where
        // the id selects the presenter action or the screen to open.
        view = finder.findRequiredView(source, R.id.n_all_select_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_all_select_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.follow_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.delete_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // commit_ly leads to the presenter's commit, so the debounce also absorbs a rapid second
        // tap on it.
        view = finder.findRequiredView(source, R.id.commit_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.message_fy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the views. The push-event handler
        // and hideLoading check red_spot and refresh_layout for null before using them, so calls
        // that arrive after this do nothing to those views.
        target.bottom_fy = null;
        target.refresh_layout = null;
        target.recyclerView = null;
        target.red_spot = null;
        target.all_price_1_tv = null;
        target.goods_select_number_tv = null;
        target.n_mode_ly = null;
        target.n_all_select_img = null;
        target.edit_tv = null;
        target.edit_mode_ly = null;
        target.stateView = null;
        target.edit_all_select_img = null;
        target.all_price_2_tv = null;
        target.top_back_img = null;
    }
}
