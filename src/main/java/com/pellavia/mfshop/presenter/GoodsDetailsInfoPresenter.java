/*
 * Shows two web pages of product details in a pager. The constructor restores the entity from the
 * saved-state bundle under DATA_KEY, and initAdapter passes it to GoodsDetailsInfoAdapter, which
 * builds both page views up front. When a page is bound, its web view gets JavaScript turned on
 * and zoom controls turned off. It then loads the entity's infourl for page 0 or infoattrweb for
 * page 1.
 */
package com.pellavia.mfshop.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.GoodsDetailsInfoContract;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.view.GoodsDetailsInfoFragment;
import com.pellavia.mfshop.weight.MyWedView;
import com.lorvevio.xicheng.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetJavaScriptEnabled"})
public class GoodsDetailsInfoPresenter extends BasePresenter<BaseModel, GoodsDetailsInfoContract.View> implements GoodsDetailsInfoContract.Presenter {

    private GoodsDetailsInfoAdapter adapter;
    private GoodsDetailsEntity entity;

    public GoodsDetailsInfoPresenter(GoodsDetailsInfoContract.View view, Bundle savedInstanceState) {
        super(view);
        if (savedInstanceState != null) {
            entity = (GoodsDetailsEntity) savedInstanceState.getSerializable("DATA_KEY");
        }
    }

    public void initAdapter(Context context) {
        // entity is null here when no bundle was restored.
        adapter = new GoodsDetailsInfoAdapter(context, entity);
        mRootView.setAdapter(adapter);
    }

    public class GoodsDetailsInfoAdapter extends StaticPagerAdapter {


        private List<View> views;
        /**
         * Holds the web view of the page bound most recently; each onBind overwrites it.
         */
        MyWedView webView;
        private GoodsDetailsEntity entity;

        public GoodsDetailsInfoAdapter(Context context, GoodsDetailsEntity entity) {
            LayoutInflater inflater = LayoutInflater.from(context);
            views = new ArrayList<View>();
            // Both pages are inflated from the same layout. The count is fixed at two, and getView
            // returns the same view object for a given position every time.
            views.add(inflater.inflate(R.layout.layout_details_info1, null, false));
            views.add(inflater.inflate(R.layout.layout_details_info1, null, false));
            this.entity = entity;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            return views.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // TITLES is indexed by page position, so it needs at least two entries.
            return GoodsDetailsInfoFragment.TITLES[position];
        }

        @Override
        public void onBind(View view, int position) {
            super.onBind(view, position);
            // The web view id comes from the com.ymsharelib R class.
            webView = (MyWedView) view.findViewById(com.ymsharelib.R.id.webView);
            webView.setDesktopMode(false);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // With no restored entity, both pages stay blank. Positions other than 0 and 1 load
            // nothing.
            if (entity != null) {
                switch (position) {
                    case 0:
                        webView.loadUrl(entity.infourl);
                        break;
                    case 1:
                        webView.loadUrl(entity.infoattrweb);
                        break;
                }
            }
        }
    }

}
