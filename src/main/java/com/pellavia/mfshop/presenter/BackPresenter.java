/*
 * Drives a feedback form with a title, content and at most one picture. The picture grid is an
 * AddPicsAdapter that holds the chosen images plus a trailing placeholder item, addItem. After
 * each change, the addItem() method re-adds or drops that placeholder and sets how many more
 * pictures the picker may return. commit validates the fields, compresses any pictures with Tiny,
 * and sends everything through ApiHelper.feedback. On code 1 it posts FindListEvent and closes the
 * screen. onTextChanged keeps the title counter, out of 40, up to date.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.adapter.AddPicsAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.AddFindContract;
import com.pellavia.mfshop.contract.BackContract;
import com.pellavia.mfshop.event.FindListEvent;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import rx.Observer;

public class BackPresenter extends BasePresenter<BaseModel, BackContract.View> implements BackContract.Presenter {

    private static final int MAX_IMAGE_COUNT = 1;

    /**
     * Free picture slots. It is passed to the picker as its maximum count and is recomputed by
     * addItem() after each change.
     */
    private int imageCount = MAX_IMAGE_COUNT;
    private AddPicsAdapter adapter;

    public BackPresenter(BackContract.View view) {
        super(view);
        // Field initializers run before the constructor body, so the placeholder item already
        // exists here. It is marked before initAdapter first adds it.
        addItem.isAdd=true;
    }

    public void initAdapter(final Context context) {
        adapter = new AddPicsAdapter(context);
        mRootView.setAdapter(adapter);
        // 设置点击事件
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row's view type decides between opening the picker and previewing.
                switch (adapter.getViewType(position)) {
                    case AddPicsAdapter.ADD_TYPE://添加
                        // setPhotoCount(imageCount) limits a new pick to the slots still free.
                        PhotoPicker.builder()
                                .setPhotoCount(imageCount)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(true)
                                .start((Activity) context, PhotoPicker.REQUEST_CODE);

                        break;

                    case AddPicsAdapter.PIC_TYPE://预览
                        ArrayList<String> photoPaths = new ArrayList<>();
                        // Only items with a path are collected, which skips the placeholder.
                        // Because the placeholder always sits last, position still indexes the
                        // matching photo.
                        for (int i=0;i<adapter.getCount();i++){
                            if(!TextUtils.isEmpty(adapter.getItem(i).picPath))
                                photoPaths.add(adapter.getItem(i).picPath);
                        }
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start((Activity) context);
                        break;
                }
            }
        });
        // 删除图片
        adapter.setOnDeleteImageListener(new AddFindContract.OnDeleteImageListener() {
            @Override
            public void onDelete(int position) {
                // After a removal, addItem() puts the placeholder back, since a slot is free
                // again.
                adapter.remove(position);
                addItem();
            }
        });

        // The grid starts with only the placeholder, matching the initial imageCount of
        // MAX_IMAGE_COUNT.
        adapter.add(addItem);
    }


    /**
     * 从本地或拍照获取图片返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {

            if (data == null)
                return;

            // The picker returns the chosen file paths under this key. They are appended while the
            // placeholder is still in the list, and addItem() then moves it to the end.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // 添加列表
            for (int i = 0; i < photos.size(); i++) {
                AddPicsAdapter.ImageItem imageItem = new AddPicsAdapter.ImageItem();
                imageItem.picPath = photos.get(i);
                adapter.add(imageItem);
            }

            addItem();

        }
    }

    /**
     * The placeholder is removed first so that the count covers pictures only. With
     * MAX_IMAGE_COUNT 1 and one picture: the count is 1, imageCount becomes 0, the placeholder is
     * re-added (count 2), and it is then removed again because 2 equals MAX+1. With no pictures:
     * imageCount is 1 and only the placeholder remains.
     */
    private void addItem() {
        adapter.remove(addItem);
        imageCount = MAX_IMAGE_COUNT - adapter.getCount();

        if (adapter.getCount() <= MAX_IMAGE_COUNT)
            adapter.add(addItem);

        if (adapter.getCount() == (MAX_IMAGE_COUNT + 1)) {
            adapter.remove(addItem);
        }
    }




    /**
     * Its picPath is never set, which is how the preview and commit loops tell it apart from real
     * pictures.
     */
    private AddPicsAdapter.ImageItem addItem = new AddPicsAdapter.ImageItem();




    /**
     * Checks run in order: an empty title, a title under 5 characters, then empty content. The
     * first failure shows a message and sends nothing.
     */
    public void commit(){
        final String title=mRootView.getInputTitle();
        final String content=mRootView.getContent();
        if(TextUtils.isEmpty(title)){
            mRootView.showMessage("\u8bf7\u8f93\u5165\u6807\u9898");
        }else if(title.length()<5){
            mRootView.showMessage("\u6807\u9898\u957f\u5ea6\u4e0d\u7b26\u5408");
        }else if(TextUtils.isEmpty(content)){
            mRootView.showMessage("\u8bf7\u8f93\u5165\u5185\u5bb9");
        }else {
            mRootView.showLoading();
            List<File> files=new ArrayList<>();

            if (adapter.getAllData()!=null&&!adapter.getAllData().isEmpty()){
                for(int i=0;i<adapter.getAllData().size();i++) {
                    // Skips the placeholder and any item without a path.
                    if(!TextUtils.isEmpty(adapter.getAllData().get(i).picPath)){
                        File file = new File(adapter.getAllData().get(i).picPath);
                        files.add(file);
                    }
                }
            }

            // Tiny's source takes an array, so the collected files are copied into one.
            File[] f=new File[files.size()];
            for(int i=0;i<files.size();i++){
                f[i]=files.get(i);
            }

            if(f.length>0){
                Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
                // Uploads the compressed output paths, and only when compression succeeds; a
                // failure hides the loading and says so.
                Tiny.getInstance().source(f).batchAsFile().withOptions(compressOptions).batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile) {
                        if (isSuccess) {
                            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.feedback(content,title, outfile), hotsObserver));
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage("\u56fe\u7247\u538b\u7f29\u5931\u8d25");
                        }
                    }
                });
            }else {
                // With no pictures, the request is sent at once with null instead of image paths.
                addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.feedback(content,title, null), hotsObserver));
            }

        }
    }

    /**
     * On code 1, FindListEvent tells subscribers to refresh and the screen closes. Any other code
     * only shows the server message and keeps the form open.
     */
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
            mRootView.showMessage(data.getMsg());

            if (data.getCode() == 1) {
                EventBus.getDefault().post(new FindListEvent());
                mRootView.killMyself();
            }
        }
    };

    /**
     * Updates the title counter, for example "12/40". An empty title shows "0/40", and a warning
     * appears when the title is exactly 40 characters long.
     */
    public void onTextChanged( ) {
        String name=mRootView.getInputTitle();
        if(!TextUtils.isEmpty(name)){
            if(name.length()==40){
                mRootView.showMessage("\u53ea\u80fd\u8f93\u516540\u4e2a\u5b57\u4ee5\u5185\u54df~");
            }
            mRootView.setTitleCount(name.length()+"/40");
        }else {
            mRootView.setTitleCount("0/40");
        }
    }
}
