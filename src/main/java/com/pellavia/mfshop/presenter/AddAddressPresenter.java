/*
 * Drives the add/edit-address screen. A non-empty "DATA_KEY" extra means edit mode: initData
 * fetches that address, fills the form and rebuilds the region list. An empty extra means add
 * mode. The region list in entities is filled either from the fetched address or by setData from a
 * picker. save validates the form against it and sends it with the name, phone and detail text. A
 * response with code 1 sets the OK result and closes the screen.
 */
package com.pellavia.mfshop.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.AddAddressContract;
import com.pellavia.mfshop.http.entity.AddressDetailsEntity;
import com.pellavia.mfshop.http.entity.AreaEntity;
import com.lorvevio.xicheng.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class AddAddressPresenter extends BasePresenter<BaseModel, AddAddressContract.View> implements AddAddressContract.Presenter {
    private String type = "";
    private List<AreaEntity> entities;

    public AddAddressPresenter(AddAddressContract.View view, Intent intent) {
        super(view);
        // type is null when the extra is absent, which TextUtils.isEmpty treats as add mode;
        // otherwise it is the key passed to both requests.
        type = intent.getStringExtra("DATA_KEY");
        entities = new ArrayList<>();
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(type)) {
            mRootView.setTopTitle(R.string.edit_address_title);
            mRootView.showLoading();
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getAddreeDetail(type), observer));
        } else mRootView.setTopTitle(R.string.add_address_title);

    }

    private Observer<WrapperRspEntity<AddressDetailsEntity>> observer = new Observer<WrapperRspEntity<AddressDetailsEntity>>() {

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
        public void onNext(WrapperRspEntity<AddressDetailsEntity> data) {
            // Responses with any other code leave the form empty and show nothing.
            if (data.getCode() == 1) {
                mRootView.setPhone(data.getData().telnum);
                mRootView.setPeoPle(data.getData().username);
                mRootView.setAddressDetails(data.getData().address);

                //地址
                if (!entities.isEmpty()) entities.clear();

                entities.add(new AreaEntity(data.getData().provinceName,data.getData().province));
                entities.add(new AreaEntity(data.getData().cityName,data.getData().city));
                if (!TextUtils.isEmpty(data.getData().districtName)){
                    entities.add(new AreaEntity(data.getData().districtName,data.getData().district));
                }
                // Shows the server's combined area text rather than joining the names as setData
                // does.
                mRootView.setAddress(data.getData().area);
            }
        }
    };
    private Observer<WrapperRspEntity> hotsObserver = new Observer<WrapperRspEntity>() {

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
        public void onNext(WrapperRspEntity data) {
            // The server message is shown for every response, success or not.
            mRootView.showMessage(data.getMsg());
            if (data.getCode() == 1) {
                mRootView.setResultOK();
                mRootView.killMyself();
            }
        }
    };

    @Override
    public void save() {
        String peoPle = mRootView.getPeoPle();
        String phone = mRootView.getPhone();
        String addressDetails = mRootView.getAddressDetails();

        // Fields are checked in order, and only the first empty one's prompt is shown.
        if (TextUtils.isEmpty(peoPle)) {
            mRootView.showMessage("请填写收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请填写收货人手机号码");
            return;
        }

        if (TextUtils.isEmpty(addressDetails)) {
            mRootView.showMessage("请填写详细地址");
            return;
        }

        if (entities.isEmpty()) {
            mRootView.showMessage("请选择所在地区");
            return;
        }
        // Province and city are the minimum: a single-entry list shows the region prompt, while
        // two or more entries are sent.
        if (entities.size() >= 2) {

            mRootView.showLoading();
            // type goes along unchanged and is empty in add mode.
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addAddress(peoPle, entities, addressDetails, phone,type), hotsObserver));

        } else mRootView.showMessage("请选择所在地区");

    }

    @Override
    public void setData(List<AreaEntity> data) {

        // Keeps the caller's list itself, replacing the server-loaded one, so data must not be
        // null.
        entities = data;

        if (!entities.isEmpty()) {
            // Names are joined with no separator; for example, "A", "B", "C" gives "ABC". An empty
            // list leaves the previous area text on screen, while save will refuse it.
            String area="";
            for (int i=0;i<entities.size();i++){
                area=area+entities.get(i).region_name;
            }
            mRootView.setAddress(area);
        }


    }
}
