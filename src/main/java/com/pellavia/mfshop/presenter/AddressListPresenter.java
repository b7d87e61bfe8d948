/*
 * Runs an address list screen: it loads the user's addresses from the API into a
 * RecyclerArrayAdapter and handles the edit, delete, set-default and pick actions on each row. The
 * isDefult flag from the launching Intent picks the mode. When true, rows can be set as default or
 * deleted. When false, tapping a row returns that address to the caller and closes the screen. A
 * row action stores its address id in the shared type field, and goAdd, the delete-dialog callback
 * and the set-default request read it from there. Every successful change calls getData again.
 * initAdapter must run before getData, because the list observer writes into adapter.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.AddressListContract;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.http.entity.AddressEntity;
import com.pellavia.mfshop.view.AddAddressActivity;
import com.pellavia.mfshop.view.ConfirmOrderActivity;
import com.lorvevio.xicheng.R;

import java.io.Serializable;
import java.util.List;

import rx.Observer;

public class AddressListPresenter extends BasePresenter<BaseModel, AddressListContract.View> implements AddressListContract.Presenter {

    private AddressListAdapter adapter;
    /**
     * Holds the address_id of the row whose action is in progress. goAdd resets it to "", so
     * launching the editor without a row action sends an empty key.
     */
    private String type="";
    /**
     * Stays true when the launching Intent lacks the extra.
     */
    private boolean isDefult=true;

    public AddressListPresenter(AddressListContract.View view, Intent intent) {
        super(view);
        isDefult=intent.getBooleanExtra("isDefult",true);
    }

    @Override
    public void initAdapter(final Context context) {
        adapter = new AddressListAdapter(context);
        mRootView.setAdapter(adapter);
        adapter.setCallback(new AddressListContract.OnAdapterCallBack() {
            @Override
            public void edit(int position) {
                type=adapter.getItem(position).address_id;
                goAdd(context);
            }

            @Override
            public void delete(int position) {
                type=adapter.getItem(position).address_id;
                // Only the id is stored here. The delete request itself runs later, when the
                // dialog invokes back.
                mRootView.showDeleteDialog(back);
            }

            @Override
            public void defult(int position) {
                // In pick mode, taps on the default area do nothing.
                if(isDefult){
                    type=adapter.getItem(position).address_id;
                    mRootView.showLoading();
                    // The reply goes to observer, which reloads the list when the code is 1.
                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addrdefault(type), observer));
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In management mode, plain row taps are ignored.
                if(!isDefult){
                    Intent intent=new Intent(context, ConfirmOrderActivity.class);
                    intent.putExtra("DATA_KEY",(Serializable) adapter.getItem(position));
                    mRootView.setResultOK(intent);
                    // The result is set before the screen closes, so the caller receives the
                    // chosen address.
                    mRootView.killMyself();
                }

            }
        });
    }


    /**
     * Opens the address editor with request code 20. onActivityResult matches that same code to
     * reload the list after a successful edit or add.
     */
    public void goAdd(Context context) {
        Intent intent=new Intent(context, AddAddressActivity.class);
        intent.putExtra("DATA_KEY",type);
        mRootView.launchActivityForResult(intent,20);
        type="";
    }


    /**
     * Passes its callback to each holder at creation time. setCallback must therefore come before
     * any rows are created, or those holders keep a null callback and ignore clicks.
     */
    public class AddressListAdapter extends RecyclerArrayAdapter<AddressEntity> {

        private AddressListContract.OnAdapterCallBack callback;

        public AddressListContract.OnAdapterCallBack getCallback() {
            return callback;
        }

        public void setCallback(AddressListContract.OnAdapterCallBack callback) {
            this.callback = callback;
        }

        public AddressListAdapter(Context context) {
            super(context);
        }

        @Override
        public AddressListHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressListHolder(parent,callback);
        }
    }


    /**
     * An inner class, so each holder reads the presenter's current isDefult when it is
     * constructed.
     */
    public class AddressListHolder extends BaseViewHolder<AddressEntity> {

        @Bind(R.id.select_img)
        ImageView select_img;
        @Bind(R.id.address_tv)
        TextView address_tv;

        @Bind(R.id.defult_ly)
        LinearLayout defult_ly;
        @Bind(R.id.edit_ly)
        LinearLayout edit_ly;
        @Bind(R.id.name_tv)
        TextView name_tv;
        @Bind(R.id.phone_tv)
        TextView phone_tv;
        @Bind(R.id.delete_ly)
        LinearLayout delete_ly;
        private AddressListContract.OnAdapterCallBack callback;

        public AddressListHolder(ViewGroup parent, AddressListContract.OnAdapterCallBack callback) {
            super(parent, R.layout.item_address);
            // Must come before the listeners are set, because the bound fields are null until
            // then.
            ButterKnife.bind(this, itemView);
            this.callback = callback;
            defult_ly.setOnClickListener(listener);
            edit_ly.setOnClickListener(listener);
            delete_ly.setOnClickListener(listener);
            if(!isDefult){
                delete_ly.setVisibility(View.GONE);
            }
        }

        @Override
        public void setData(AddressEntity data) {
            super.setData(data);
            name_tv.setText(data.username+"");
            phone_tv.setText(data.telnumber+"");
            address_tv.setText(data.address+"");
            // Resets the icon first because holders are reused. A row that showed the default
            // address would otherwise keep the selected icon.
            select_img.setImageResource(R.drawable.ic_select_n);
            // An is_default value of 1 marks the default address. Any other value leaves the
            // unselected icon.
            if(data.is_default==1){
                select_img.setImageResource(R.drawable.ic_select_s);
            }


        }



        private View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes each click by view id. getAdapterPosition gives the row's current
                // position in the adapter.
                switch (v.getId()) {
                    case R.id.defult_ly:
                        if (callback != null)
                            callback.defult(getAdapterPosition());
                        break;

                    case R.id.edit_ly:
                        if (callback != null)
                            callback.edit(getAdapterPosition());
                        break;

                    case R.id.delete_ly:
                        if (callback != null)
                            callback.delete(getAdapterPosition());
                        break;
                }
            }
        };

    }


    /**
     * Reloads the whole list. Passing true also shows the loading state first.
     */
    public void getData(boolean isLoading) {
        if (isLoading)
            mRootView.showLoading();

        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getAddressList(), hotsObserver));
    }


    /**
     * Fills the adapter from the list response. A reply whose code is not 1 leaves the list and
     * view state unchanged.
     */
    private Observer<WrapperRspEntity<List<AddressEntity>>> hotsObserver = new Observer<WrapperRspEntity<List<AddressEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
            mRootView.showError();

        }

        @Override
        public void onNext(WrapperRspEntity<List<AddressEntity>> data) {


            if (data.getCode() == 1) {
                // A non-empty list replaces the old rows and shows the content. An empty list
                // clears the rows and shows the empty state.
                if (!data.getData().isEmpty()) {

                    adapter.clear();
                    adapter.addAll(data.getData());

                    mRootView.showContent();
                } else {
                    adapter.clear();
                    mRootView.showEmpty();
                }
            }

        }
    };



    /**
     * Runs when the delete dialog confirms. The path argument is ignored, and the address removed
     * is the one held in type.
     */
    private PersonalInformationContract.callback back=new PersonalInformationContract.callback() {
        @Override
        public void back(String path) {
            mRootView.showLoading();
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.deladdress(type), observer));
        }
    };

    /**
     * Shared by the delete and set-default requests. It always shows the server message, and
     * refreshes the list only on code 1.
     */
    private Observer<WrapperRspEntity> observer = new Observer<WrapperRspEntity>() {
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
            mRootView.showMessage(data.getMsg());

            if (data.getCode() == 1) {
                getData(true);
            }
        }
    };


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for a successful return from the editor launched by goAdd with code 20.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {



            getData(true);

        }
    }


}
