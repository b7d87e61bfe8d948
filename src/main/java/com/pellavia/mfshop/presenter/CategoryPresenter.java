/*
 * Drives a two-level category screen: first-level categories fill a list adapter, and selecting
 * one requests its subcategories, which the view receives as a fragment. Both requests share one
 * observer, which decides what to do with a response by the level field as last set in getData, so
 * level and parentId are state shared between a request and its handling. initAdapter must run
 * before the first first-level response, since onNext writes into oneAdapter.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.adapter.CategoryOneAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.CategoryContract;
import com.pellavia.mfshop.http.entity.CategoryEntity;

import rx.Observer;

public class CategoryPresenter extends BasePresenter<BaseModel, CategoryContract.View> implements CategoryContract.Presenter {
    private CategoryOneAdapter oneAdapter;

    public final static int one_level = 0;
    public final static int two_level = 1;
    /**
     * Holds the level of the latest request; getData() with no arguments repeats it with the
     * stored parentId.
     */
    private int level = one_level;
    @Nullable
    private Integer parentId = 0;

    public CategoryPresenter(CategoryContract.View rootView) {
        super(rootView);
    }

    public void getData(int level, @Nullable Integer parentId) {
        // A second-level request with a negative parent id is dropped before any state changes or
        // loading indicator.
        if (level == two_level && (parentId < 0)) return;
        this.level = level;
        this.parentId = parentId;
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getCategoryByType(level, parentId), hotsObserver));
    }

    public void getData() {
        getData(level, parentId);
    }

    private Observer<WrapperRspEntity<CategoryEntity>> hotsObserver = new Observer<WrapperRspEntity<CategoryEntity>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<CategoryEntity> categoryEntity) {
            switch (level) {
                case one_level:
                    oneAdapter.clear();
                    oneAdapter.addAll(categoryEntity.getData().classify);
                    // After refilling the first-level list, the first entry is selected 100 ms
                    // later, and only if the list is not empty.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (oneAdapter.getCount() > 0)
                                oneAdapter.select(0);
                        }
                    }, 100);
                    break;
                case two_level:
                    // The parent id is passed as a string alongside the whole response body.
                    mRootView.addFragment(categoryEntity.getData(), String.valueOf(parentId));

                    break;
            }
        }
    };

    public void initAdapter(Context context) {
        oneAdapter = new CategoryOneAdapter(context);
        mRootView.setAdapter(oneAdapter);
        oneAdapter.setOnItemSelectListener(new CategoryOneAdapter.OnItemSelectListener() {
            @Override
            public void OnSelect(int position, CategoryEntity.CategoryInfo data) {
                // Scrolls the chosen entry into view, then requests its subcategories using the
                // entry's classify_id as parent.
                mRootView.smoothScrollToPositionFromTop(position);
                level = two_level;
                getData(level, Integer.valueOf(data.classify_id));
            }
        });
    }
}
