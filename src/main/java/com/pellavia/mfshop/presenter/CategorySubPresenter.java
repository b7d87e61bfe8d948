/*
 * Shows one subcategory page from a CategoryEntity passed in the arguments bundle under
 * "DATA_KEY": a subcategory list and, when the entity has products, a product list. Taps on either
 * open the goods filter screen, by keyword for a product and by category id for a subcategory. No
 * data is fetched here; with a null bundle or missing entity the subcategory adapter stays empty
 * and has no click handling.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.os.Bundle;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.adapter.CategoryAdvAdapter;
import com.pellavia.mfshop.adapter.CategoryTwoAdapter;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.CategorySubContract;
import com.pellavia.mfshop.http.entity.CategoryEntity;
import com.pellavia.mfshop.view.GoodsFilterActivity;

public class CategorySubPresenter extends BasePresenter<BaseModel, CategorySubContract.View> implements CategorySubContract.Presenter {

    private CategoryTwoAdapter twoAdapter;
    private CategoryAdvAdapter advAdapter;
    private CategoryEntity entity;

    public CategorySubPresenter(CategorySubContract.View rootView, Bundle bundle) {
        super(rootView);
        if (bundle != null)
            entity = (CategoryEntity) bundle.getSerializable("DATA_KEY");
    }

    @Override
    public void initAdapter(final Context context) {
        twoAdapter = new CategoryTwoAdapter(context);
        mRootView.setAdapter(twoAdapter);
        // The product list is shown only for a non-null, non-empty product list; otherwise
        // showAdvs is never called from here.
        if (entity != null) {
            if (entity.product != null && !entity.product.isEmpty() ) {
                mRootView.showAdvs(true);
                advAdapter = new CategoryAdvAdapter(context, entity.product);
                mRootView.setAdapter(advAdapter);
                advAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                            Bundle bundle = new Bundle();
                            // Click positions index entity.product directly, the same list given
                            // to the product adapter, so the two must stay in step.
                            bundle.putString("keyword", entity.product.get(position).goods_name);
                            context.startActivity(GoodsFilterActivity.getIntent(context, bundle));
                    }
                });
            }

            if (entity.classify != null) {
                twoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Bundle bundle = new Bundle();
                        // The category id is turned into a string with + "", so the filter screen
                        // receives it under "id" as text.
                        bundle.putString("id", entity.classify.get(position).classify_id + "");
                        context.startActivity(GoodsFilterActivity.getIntent(context, bundle));
                    }
                });
                twoAdapter.clear();
                twoAdapter.addAll(entity.classify);
            }
        }
    }

}
