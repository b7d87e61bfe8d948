/*
 * Shows a set of image URLs, inflating item_image for each cell and loading the URL into it at a
 * size set by how many images there are; tapping one opens a PhotoPreview of them. The image field
 * belongs to the adapter, not to a cell. getView rebinds it to each newly inflated view, so
 * setData draws into whichever view getView produced last.
 */
package com.pellavia.mfshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lemon.multi.R;
import cn.lemon.multi.adapter.MultiAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;
import com.pellavia.mfshop.image.FrescoImageLoader;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

public class ImagesAdapter extends MultiAdapter<String> {

    public ImagesAdapter(Context context) {
        super(context);
    }

    @Bind(R.id.image)
    SimpleDraweeView image;

    @Override
    public View getView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mContext)
                .inflate(com.lorvevio.xicheng.R.layout.item_image, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setData(String string) {
        super.setData(string);
        int mimageWidth = GUtils.dip2px(120);
        int mimageHeight = GUtils.dip2px(120);
        // One image is drawn at 240dp, two or four at 120dp, and any other count, such as three,
        // at 80dp; the 120dp set above is always replaced.
        if (getCount() == 1) {
            mimageWidth = GUtils.dip2px(240);
            mimageHeight = GUtils.dip2px(240);
        } else if (getCount() == 2) {
            mimageWidth = GUtils.dip2px(120);
            mimageHeight = GUtils.dip2px(120);
        } else if (getCount() == 4) {
            mimageWidth = GUtils.dip2px(120);
            mimageHeight = GUtils.dip2px(120);
        } else {
            mimageWidth = GUtils.dip2px(80);
            mimageHeight = GUtils.dip2px(80);
        }
        new FrescoImageLoader().load(Uri.parse(string), image, mimageWidth, mimageHeight);
    }

    @Override
    public void setOnItemClick(int position) {
        // Only non-empty URLs are handed to the preview, which opens at the tapped one's place
        // among them.
        ArrayList<String> images = new ArrayList<String>();
        // With items "a", "", "b" and a tap at position 2, current is read as 1 before "b" is
        // added, so the preview opens on "b".
        int current = 0;
        for (int i = 0; i < getCount(); i++) {
            if (i == position) {
                current = images.size();
            }
            if (!TextUtils.isEmpty(getItem(i))) {
                images.add(getItem(i));
            }
        }
        // mContext is cast to Activity, so the adapter must be built with an Activity context.
        PhotoPreview.builder().setPhotos(images)
                .setCurrentItem(current)
                .setShowDeleteButton(false)
                .start((Activity) mContext);
    }
}
