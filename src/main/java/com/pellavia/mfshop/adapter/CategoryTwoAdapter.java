/*
 * Lists categories with one row type. Every position reports CLASS_TYPE, which the factory turns
 * into a holder. That holder shows classify_name and a goods_img thumbnail loaded through its own
 * FrescoImageLoader.
 */
package com.pellavia.mfshop.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lemon.multi.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.http.entity.CategoryEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;

/***
 * @Description 分类2级菜单
 */
public class CategoryTwoAdapter extends RecyclerArrayAdapter<CategoryEntity.CategoryInfo> {
    /**
     * 子类type
     */
    public static final int CLASS_TYPE = 2;


    public CategoryTwoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Constant for every position, so OnCreateViewHolder always takes its CLASS_TYPE case.
        return CLASS_TYPE;
    }

    @Override
    public BaseViewHolder<?> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type other than CLASS_TYPE, which getViewType never returns.
        BaseViewHolder<?> viewHolder = null;
        switch (viewType) {
            case CLASS_TYPE:
                viewHolder = new CategoryTwoClassHolder(parent);
                break;

        }
        return viewHolder;
    }

    public class CategoryTwoClassHolder extends BaseViewHolder<CategoryEntity.CategoryInfo> {
        @Bind(com.lorvevio.xicheng.R.id.name_tv)
        TextView nameTv;

        @Bind(R.id.image)
        SimpleDraweeView image;

        FrescoImageLoader loader;

        public CategoryTwoClassHolder(ViewGroup parent) {
            // Uses the same item_class_cls_2 row layout as CategoryClassAdapter's holder.
            super(parent, com.lorvevio.xicheng.R.layout.item_class_cls_2);
            ButterKnife.bind(this, itemView);
            // One loader per holder, reused for each setData call.
            loader = new FrescoImageLoader();
        }

        @Override
        public void setData(CategoryEntity.CategoryInfo data) {
            super.setData(data);
            // Adding an empty string shows a null classify_name as the text null.
            nameTv.setText(data.classify_name + "");
            loader.dispalyImage(ImageHelper.getImageUrl(data.goods_img), image);

        }
    }

}
