/*
 * Backs a settings screen that shows the auto-update switch, the cache size and the login state.
 * It can clear the cache, flip auto-update, or log out. initData reads the current values from
 * SystemConfig, LoginConfig and the cache sizes. Clearing and logging out each wait for the user
 * to confirm in a dialog. The clear runs observable through GSubscribeManager, and
 * cleanCacheObserver reports the outcome and recomputes the size shortly afterward.
 */
package com.pellavia.mfshop.presenter;

import android.os.Handler;

import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.contract.SettingContract;
import com.pellavia.mfshop.helper.FrescoHelper;
import com.pellavia.mfshop.utils.FileSizeUtil;
import com.wenming.library.util.FileUtil;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class SettingPresenter extends BasePresenter<BaseModel, SettingContract.View> implements SettingContract.Presenter {
    /**
     * Local copy of the stored auto-update setting. It starts as true and initData overwrites it
     * from SystemConfig.
     */
    private boolean isAutoUpdata = true;

    public SettingPresenter(SettingContract.View rootView) {
        super(rootView);
    }

    public void initData() {
        isAutoUpdata = SystemConfig.getInstance().getAutoUpdata();
        mRootView.setAutoUpdata(isAutoUpdata);
        updataCacheSize();
        mRootView.setLoginOut(LoginConfig.getInstance().isLogin());
    }

    @Override
    public void clearCache() {
        // The clear starts only when the user confirms. The observable is created with
        // Observable.create, so its work runs again on each subscription and the clear can be
        // repeated.
        mRootView.showCacheDialog(new SettingContract.callback() {
            @Override
            public void onCall() {
                mRootView.showLoading();
                addSubscrebe(GSubscribeManager.CustomSendSubScribe(observable, cleanCacheObserver));
            }
        });
    }

    /**
     * Size shown is the Fresco image cache plus the contents of the cache root folder, formatted
     * by FileSizeUtil. The folder is created first if absent, so the size is measured on an
     * existing directory. Any failure is only logged and the displayed size stays as it was.
     */
    private void updataCacheSize() {
        try {
            File file = new File(GUtils.CACHE_ROOT_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            String cache = FileSizeUtil.FormetFileSize(FrescoHelper.getFrescoImageCacheSize()
                    + FileSizeUtil.getFileSizes(file));
            mRootView.setCache(cache);
        } catch (Exception e) {
            GUtils.Log("更新缓存失败");
            e.printStackTrace();
        }
    }

    private Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
        @Override
        public void call(Subscriber<? super String> subscriber) {
            try {
                FrescoHelper.cleanFrescoCache();
                FileUtil.deleteDir(new File(GUtils.CACHE_ROOT_PATH));
                subscriber.onNext("清除缓存成功!");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        }
    });
    private Observer<String> cleanCacheObserver = new Observer<String>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        // Shows the success message, then recomputes the cache size after a 200 ms delay through a
        // Handler.
        @Override
        public void onNext(String data) {
            mRootView.showMessage(data);
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updataCacheSize();
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
            }
        }
    };

    /**
     * Flips the setting and saves it to SystemConfig before updating the switch in the view.
     */
    @Override
    public void autoUpdata() {
        isAutoUpdata = !isAutoUpdata;
        SystemConfig.getInstance().setAutoUpdata(isAutoUpdata);
        mRootView.setAutoUpdata(isAutoUpdata);
    }

    @Override
    public void loginOut() {
        // After confirmation, the login status in SystemConfig and the login in LoginConfig are
        // both cleared. The view gets the new login state read back from LoginConfig, and then the
        // screen closes.
        mRootView.showLoginOutDialog(new SettingContract.callback() {
            @Override
            public void onCall() {
                SystemConfig.getInstance().clearLoginStatus();
                LoginConfig.getInstance().loginOut();
                mRootView.setLoginOut(LoginConfig.getInstance().isLogin());
                mRootView.killMyself();
            }
        });
    }
}
