/*
 * Drives a three-step address picker in which the user picks a province, then a city, then an
 * area. Each step is a pager page with a matching indicator tab. initAdapter must run before
 * initData. initData asks ApiHelper for the areas of the current level (mAction) under the parent
 * region id (id). The response trims the pages to that level and adds a page for it. A pick on any
 * page comes back through mOnDataChangeListener, which records the choice in entities, moves
 * mAction one level deeper and fetches again. The view gets the chosen entries and is dismissed
 * once three levels are chosen, or when a level returns no areas.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.SelectAddressContract;
import com.pellavia.mfshop.http.entity.AreaEntity;
import com.pellavia.mfshop.view.SelectAddressFragment;
import com.lorvevio.xicheng.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Observer;

public class SelectAddressPresenter extends BasePresenter<BaseModel, SelectAddressContract.View> implements SelectAddressContract.Presenter {

    /**
     * These level tags are sent to ApiHelper.getArea and passed to each page as its action. They
     * are also compared by the switch statements below.
     */
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String AREA = "area";
    private SelectAdapter selectAdapter;
    private IndicatorAdapter indicatorAdapter;
    /**
     * Parent region for the next request. The first request, for provinces, uses "1".
     */
    private String id = "1";
    /**
     * Level of the next request. It becomes CITY after a province is picked and AREA after a city;
     * picking an area leaves it at AREA.
     */
    private String mAction = PROVINCE;
    private Observer<WrapperRspEntity<List<AreaEntity>>> hotsObserver = new Observer<WrapperRspEntity<List<AreaEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        // Only responses with code 1 are applied. Any other code changes nothing, and the loading
        // state is still cleared in onCompleted.
        @Override
        public void onNext(WrapperRspEntity<List<AreaEntity>> data) {
            if (data.getCode() == 1) {
                int index = 0;
                // Maps the requested level to its page position: province 0, city 1, area 2.
                switch (mAction) {
                    case PROVINCE:
                        index = 0;
                        break;
                    case CITY:
                        index = 1;
                        break;
                    case AREA:
                        index = 2;
                        break;
                }
                // Drops pages and tabs at or after the level's position, always in pairs so that
                // tab i stays the title of page i. For example, if the user goes back to page 0
                // and picks another province, a city request arrives with 3 pages, and pages 1 and
                // 2 are removed, leaving 1.
                while (selectAdapter.getCount() > index) {
                    indicatorAdapter.remove(indicatorAdapter.getCount() - 1);
                    selectAdapter.remove(selectAdapter.getCount() - 1);
                }
                if (!data.getData().isEmpty()) {
                    // After the trim the page count equals index, so this adds the page for the
                    // level with a placeholder tab title and then shows that page.
                    if (selectAdapter.getCount() <= index) {
                        indicatorAdapter.add("请选择");
                        selectAdapter.add(SelectAddressFragment.getInstance(data.getData(), mAction), mOnDataChangeListener);
                    }
                    mRootView.setPagerIndex(index);
                } else {
                    mRootView.setData(entities);
                    mRootView.dismiss();
                }
            }

        }
    };
    /**
     * Called by a page when an entry is tapped, with that page's level.
     */
    private SelectAddressContract.OnDataChangeListener mOnDataChangeListener = new SelectAddressContract.OnDataChangeListener() {
        @Override
        public void OnDataChange(AreaEntity areaEntity, String action) {
            // The chosen region becomes the parent for the next request.
            id = areaEntity.region_id;
            int index = 0;
            switch (action) {
                case PROVINCE:
                    index = 0;
                    mAction = CITY;
                    break;
                case CITY:
                    index = 1;
                    mAction = AREA;
                    break;
                case AREA:
                    index = 2;
                    break;
            }
            // Trims entities to the levels above the one just picked, so it holds exactly one
            // entry per level in order. For example, a re-picked province empties it before the
            // province is added again.
            while (entities.size() > index) {
                entities.remove(entities.size() - 1);
            }
            // Replaces the placeholder title of this level's tab with the chosen region name.
            indicatorAdapter.set(areaEntity.region_name + "", index);
            entities.add(areaEntity);
            // The third entry completes province, city and area. For example, picking an area at
            // index 2 makes entities 3 long, so it is delivered without another request.
            if (entities.size() >= 3) {
                mRootView.setData(entities);
                mRootView.dismiss();
            } else {
                initData();
            }
        }
    };
    private List<AreaEntity> entities = new ArrayList<>();

    public SelectAddressPresenter(SelectAddressContract.View rootView) {
        super(rootView);
    }


    /**
     * The indicator adapter is set before the pager adapter. A tab click switches the pager to
     * that tab's position.
     */
    public void initAdapter(FragmentManager childFragmentManager) {
        indicatorAdapter = new IndicatorAdapter();
        mRootView.setAdapter(indicatorAdapter);
        selectAdapter = new SelectAdapter(childFragmentManager);
        mRootView.setAdapter(selectAdapter);

        indicatorAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mRootView.setPagerIndex(position);
            }
        });
    }

    /**
     * Shows loading and sends the request for the current mAction and id. The subscription is
     * registered through addSubscrebe.
     */
    public void initData() {
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getArea(mAction, id), hotsObserver));
    }


    /**
     * Pager adapter over a list of page fragments that this class holds directly.
     */
    public class SelectAdapter extends FragmentStatePagerAdapter {
        private List<SelectAddressFragment> fragments = new ArrayList<>();

        public SelectAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Attaches the pick listener before the page is added, so a page can report a tap as soon
         * as it is displayed.
         */
        public void add(SelectAddressFragment fragment, SelectAddressContract.OnDataChangeListener mOnDataChangeListener) {
            fragment.setOnDataChangeListener(mOnDataChangeListener);
            fragments.add(fragment);
            notifyDataSetChanged();
        }

        /**
         * Hands new data to the page already at that position without changing the page count.
         */
        public void set(int positon, List<AreaEntity> data) {
            fragments.get(positon).setData(data);
        }

        public void remove(int positon) {
            fragments.remove(positon);
            notifyDataSetChanged();
        }

        @Override
        public SelectAddressFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Returning POSITION_NONE for every page makes the pager rebuild its pages on each
         * notifyDataSetChanged, so removed pages do not stay on screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }


    /**
     * Tab strip above the pager. It holds one title per page, and a tap on a title reports its
     * position to the listener.
     */
    public class IndicatorAdapter extends CommonNavigatorAdapter {
        List<String> titles = new ArrayList<>();
        private RecyclerArrayAdapter.OnItemClickListener mOnItemClickListener;

        public RecyclerArrayAdapter.OnItemClickListener getOnItemClickListener() {
            return mOnItemClickListener;
        }

        public void setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        public void add(String title) {
            titles.add(title);
            notifyDataSetChanged();
        }

        /**
         * Returns -1 when no tab has that title.
         */
        public int getItemIndex(String title) {
            return titles.indexOf(title);
        }

        /**
         * Position must already exist, because List.set does not grow the list.
         */
        public void set(String title, int position) {
            titles.set(position, title);
            notifyDataSetChanged();
        }

        public void remove(int position) {
            titles.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(final Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_black));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.red));
            simplePagerTitleView.setText(titles.get(index));
            simplePagerTitleView.setTextSize(14);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(ContextCompat.getColor(context, R.color.red));
            return indicator;
        }
    }
}
