/*
 * Sets up the main screen's five-tab pager and forwards cart count and user info requests to an
 * embedded UserInfoPresenter bound to the same view. updataApp asks the server for version info
 * and opens the update dialog only on code 1. onDestroy tears down the nested presenter along with
 * this one.
 */
package com.pellavia.mfshop.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.MainContract;
import com.pellavia.mfshop.http.entity.UpdataEntity;
import com.pellavia.mfshop.view.CategoryFragment;
import com.pellavia.mfshop.view.FindFragment;
import com.pellavia.mfshop.view.HomeFragment;
import com.pellavia.mfshop.view.MineFragment;
import com.pellavia.mfshop.view.ShopCartFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class MainPresenter extends BasePresenter<BaseModel, MainContract.View> implements MainContract.Presenter {

    private MainAdapter adapter;
    private UserInfoPresenter presenter;

    public MainPresenter(MainContract.View rootView) {
        super(rootView);
        presenter = new UserInfoPresenter(rootView);

    }


    @Override
    public void initAdapter(FragmentManager manager) {
        // The list order fixes the pager positions: 0 home, 1 category, 2 find, 3 cart, 4 mine.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.getInstance());
        fragments.add(new CategoryFragment());
        fragments.add(new FindFragment());
        fragments.add(new ShopCartFragment());
        fragments.add(new MineFragment());
        // The adapter keeps this list reference, so getItem and getCount read it directly.
        adapter = new MainAdapter(manager,fragments);
        mRootView.setAdapter(adapter);
    }

    public void getCartNumber(){
        presenter.getCartNumber();
    }

    public void getUserInfo(){
        presenter.getUserInfo(false);
    }


        /**
         * Serves fragments by position straight from the list it was given, so positions outside
         * that list make getItem throw.
         */
        public class MainAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public MainAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.onDestroy();
        }
    }

    public void updataApp(){
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.versionUpdata(), hotsObserver));
    }

    private Observer<WrapperRspEntity<UpdataEntity>> hotsObserver = new Observer<WrapperRspEntity<UpdataEntity>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        // Errors only hide the loading state, so a failed check leaves the user with no message.
        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
        }

        @Override
        public void onNext(WrapperRspEntity<UpdataEntity> data) {
            // Any code other than 1 is dropped without telling the view.
            if (data.getCode()==1) {
                mRootView.showUpdataDialog(data.getData());
            }
        }
    };

}
