/*
 * Presenter for writing a new post with a title, body text and up to nine pictures. It owns the
 * picture grid adapter, whose last entry is normally an "add" placeholder. Tapping the placeholder
 * opens the photo picker, limited to the free slots, and the chosen paths come back through
 * onActivityResult. commit checks the inputs, compresses any pictures in the background, then
 * uploads through the shared hotsObserver. initAdapter must run first, because the other methods
 * use the adapter it creates.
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

public class AddFindPresenter extends BasePresenter<BaseModel, AddFindContract.View> implements AddFindContract.Presenter {
    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * Number of photos the picker may return; addItem sets it to the slots still free.
     */
    private int imageCount = MAX_IMAGE_COUNT;

    private AddPicsAdapter adapter;

    /**
     * Shared by the upload with pictures and the upload without them; loading is hidden on
     * completion or error, and the reply message is shown for every response.
     */
    private Observer<WrapperRspEntity> hotsObserver = new Observer<WrapperRspEntity>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable t) {
            mRootView.hideLoading();
            mRootView.showMessage(t.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity data) {
            mRootView.showMessage(data.getMsg());
            // Only code 1 refreshes the list and closes the screen; any other code leaves the form
            // filled in so the user can try again.
            if (data.getCode() == 1) {
                EventBus.getDefault().post(new FindListEvent());
                mRootView.killMyself();
            }
        }
    };

    public AddFindPresenter(AddFindContract.View rootView) {
        super(rootView);
        // The addItem field initializer has already run at this point, so the placeholder exists
        // and is only marked as the add entry here.
        addItem.isAdd = true;
    }

    private AddPicsAdapter.ImageItem addItem = new AddPicsAdapter.ImageItem();

    public void initAdapter(final Context context) {
        adapter = new AddPicsAdapter(context);
        mRootView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                switch (adapter.getViewType(position)) {
                    case AddPicsAdapter.ADD_TYPE: {
                        PhotoPicker.builder()
                                .setPhotoCount(imageCount)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(true)
                                .start((Activity) context, PhotoPicker.REQUEST_CODE);
                        break;
                    }
                    case AddPicsAdapter.PIC_TYPE: {
                        ArrayList<String> photoPaths = new ArrayList<>();
                        // The placeholder has no picPath and always sits last, so skipping it
                        // leaves the preview list in the same order as the grid, and the clicked
                        // position selects the right photo.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (!TextUtils.isEmpty(adapter.getItem(i).picPath))
                                photoPaths.add(adapter.getItem(i).picPath);
                        }
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start((Activity) context);
                    }
                }
            }
        });

        adapter.setOnDeleteImageListener(new AddFindContract.OnDeleteImageListener() {
            @Override
            public void onDelete(int postion) {
                // addItem then recomputes the free slots; at nine pictures the placeholder is
                // gone, and deleting one brings it back.
                adapter.remove(postion);
                addItem();
            }
        });

        adapter.add(addItem);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (int i = 0; i < photos.size(); i++) {
                    AddPicsAdapter.ImageItem item = new AddPicsAdapter.ImageItem();
                    item.picPath = photos.get(i);
                    adapter.add(item);
                }
                // New pictures are appended after the old placeholder, so addItem has to move the
                // placeholder back to the end.
                addItem();
            }
        }
    }


    // Re-appends the "add" placeholder after the pictures, dropping it once the limit is reached
    private void addItem() {
        // Example: with 3 pictures, picking 6 more gives 10 entries; removing the placeholder
        // leaves 9, imageCount becomes 0, the placeholder is re-added (10 entries) and then
        // removed again. With 4 pictures, imageCount is 5 and the placeholder stays.
        adapter.remove(addItem);
        // Counted after the placeholder is removed, so only real pictures count toward the limit.
        imageCount = MAX_IMAGE_COUNT - adapter.getCount();
        if (adapter.getCount() <= MAX_IMAGE_COUNT) {
            adapter.add(addItem);
        }
        if (adapter.getCount() == MAX_IMAGE_COUNT + 1) {
            adapter.remove(addItem);
        }

    }

    public void commit() {
        final String title = mRootView.getInputTitle();
        final String content = mRootView.getContent();
        if (TextUtils.isEmpty(title)) {
            mRootView.showMessage("请输入标题");
        } else {
            // Titles shorter than 5 characters are rejected before the body text is checked.
            if (title.length() < 5) {
                mRootView.showMessage("标题长度不符合");
            } else {
                if (!TextUtils.isEmpty(content)) {
                    // This loading indicator is hidden by hotsObserver or by the
                    // compression-failure branch.
                    mRootView.showLoading();
                    List<File> list = new ArrayList<>();

                    if (adapter.getAllData() != null && !adapter.getAllData().isEmpty()) {

                        for (int i = 0; i < adapter.getAllData().size(); i++) {
                            // Only entries with a path become files, which leaves out the
                            // placeholder.
                            if (!TextUtils.isEmpty(adapter.getAllData().get(i).picPath)) {
                                File file = new File(adapter.getAllData().get(i).picPath);
                                list.add(file);
                            }
                        }
                    }

                    // Tiny's source takes an array, so the list is copied into one.
                    File[] files = new File[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        files[i] = list.get(i);
                    }

                    if (files.length > 0) {
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        // Compression is asynchronous, and the upload is only sent from its
                        // callback on success; a failure hides the loading and says so.
                        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                            @Override
                            public void callback(boolean isSuccess, String[] outfile) {
                                if (isSuccess) {
                                    // The compressed output paths are uploaded, not the original
                                    // picture files.
                                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addFind(content, title, outfile), hotsObserver));
                                } else {
                                    mRootView.hideLoading();
                                    mRootView.showMessage("图片压缩失败");
                                }
                            }
                        });
                    } else {
                        // With no pictures, the post is sent at once with null for the images.
                        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addFind(content, title, null), hotsObserver));
                    }
                } else {
                    mRootView.showMessage("请输入内容");
                }
            }
        }
    }

    public void onTextChanged() {
        String input = mRootView.getInputTitle();
        if (!TextUtils.isEmpty(input)) {
            // The warning appears only when the length is exactly 40; the counter below still
            // updates as "n/40".
            if (input.length() == 40) {
                mRootView.showMessage("只能输入40个字以内哟~");
            }
            mRootView.setTitleCount(input.length() + "/40");
        } else {
            mRootView.setTitleCount("0/40");
        }
    }
}
