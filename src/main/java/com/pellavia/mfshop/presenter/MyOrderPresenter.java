/*
 * Builds a five-tab order screen from a title indicator and a fragment pager, where each tab holds
 * one MyOrderFragment created with status codes 5, 1, 2, 3 and 4, in tab order. initAdapter hands
 * both adapters to the view and routes title clicks to the view's setPagerIndex. After 200 ms it
 * selects the tab for the status passed in the launching Intent. The title list, the fragment list
 * and the switch in the delayed task must keep the same order, because the tab index is the only
 * link between them.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.MyOrderContract;
import com.pellavia.mfshop.view.MyOrderFragment;
import com.lorvevio.xicheng.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderPresenter extends BasePresenter<BaseModel, MyOrderContract.View> implements MyOrderContract.Presenter {
    private MyOrderAdapter adapter;
    /**
     * Status code of the tab to open. 5 is also the fallback when the Intent has no DATA_KEY
     * extra, and it selects tab 0.
     */
    private int status = 5;
    private MyOrderIndicatorAdapter indicatorAdapter;

    public MyOrderPresenter(MyOrderContract.View view, Intent intent) {
        super(view);
        status = intent.getIntExtra("DATA_KEY", 5);
    }


    /**
     * Must run on a thread with a Looper, because new Handler() binds to the calling thread's
     * Looper. Each call builds fresh adapters and fragments.
     */
    public void initAdapter(FragmentManager fm, Context context) {

        List<String> title=new ArrayList<>();
        title.add(context.getString(R.string.all_order));
        title.add(context.getString(R.string.wait_payment));
        title.add(context.getString(R.string.wait_delivery));
        title.add(context.getString(R.string.wait_receive));
        title.add(context.getString(R.string.already_completed));

        indicatorAdapter=new MyOrderIndicatorAdapter(title);
        mRootView.setAdapter(indicatorAdapter);

        adapter = new MyOrderAdapter(fm);
        mRootView.setAdapter(adapter);

        // The listener field is read at click time, so attaching it after setAdapter still covers
        // title views that are already built.
        indicatorAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mRootView.setPagerIndex(position);
            }
        });

        // Tab i shows the fragment at index i, so this order (5 first, then 1 to 4) must match the
        // titles above.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyOrderFragment.getInstance(5));
        fragments.add(MyOrderFragment.getInstance(1));
        fragments.add(MyOrderFragment.getInstance(2));
        fragments.add(MyOrderFragment.getInstance(3));
        fragments.add(MyOrderFragment.getInstance(4));

        adapter.updataAll(fragments);

        // Posted to the current thread's queue and run after 200 ms, after the fragment list has
        // been handed to the pager adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // map the requested order status to its tab
                int index=0;
                // Statuses 1 to 4 map to the same index and 5 maps to 0. Any other value keeps
                // index 0, so status 7 opens the first tab.
                switch (status) {
                    case 1:
                        index=1;
                        break;
                    case 2:
                        index=2;
                        break;
                    case 3:
                        index=3;
                        break;
                    case 4:
                        index=4;
                        break;
                    case 5:
                        index=0;
                        break;
                }
                mRootView.setPagerIndex(index);
            }
        },200);

    }

    /**
     * Pager adapter over a fragment list supplied by the caller; the page count and each page come
     * straight from that list.
     */
    public class MyOrderAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public MyOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 更新界面刷新界面
         *     @param list
         */
        public void updataAll(List<Fragment> list) {
            // Keeps the caller's list itself, not a copy, so later changes to that list change the
            // pages.
            this.fragments = list;
            notifyDataSetChanged();
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        /**
         * Returning POSITION_NONE makes the pager treat every page as gone on
         * notifyDataSetChanged, so updataAll rebuilds all pages instead of keeping the old
         * fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Gives MagicIndicator one title view per string plus a red line indicator, and forwards title
     * clicks by index to a RecyclerArrayAdapter click listener.
     */
    public class MyOrderIndicatorAdapter extends CommonNavigatorAdapter {

        List<String> titles;

        public RecyclerArrayAdapter.OnItemClickListener getOnItemClickListener() {
            return mOnItemClickListener;
        }

        public void setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        private RecyclerArrayAdapter.OnItemClickListener mOnItemClickListener;

        public MyOrderIndicatorAdapter(List<String> titles) {
            this.titles=titles;
        }

        /**
         * add, set and remove change the shared title list and then notify so the navigator
         * redraws. set and remove throw IndexOutOfBoundsException for an index outside the list.
         */
        public void add(String item){
            titles.add(item);
            notifyDataSetChanged();
        }

        /**
         * Returns -1 when the title is absent, as List.indexOf does.
         */
        public int getItemIndex(String item){
            return titles.indexOf(item);
        }

        public void set(String item,int index){
            titles.set(index,item);
            notifyDataSetChanged();
        }

        public void remove(int index){
            titles.remove(index);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Each title shifts between black and red as the selection moves. index is final, so
            // the click handler reports the tab it was built for.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(context,R.color.text_color_black));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context,R.color.red));
            simplePagerTitleView.setText(titles.get(index));
            simplePagerTitleView.setTextSize(16);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(1);
            linePagerIndicator.setColors(ContextCompat.getColor(context,R.color.red));
            return linePagerIndicator;
        }
    }
}
