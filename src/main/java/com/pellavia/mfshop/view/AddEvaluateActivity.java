/*
 * Screen for writing a review of a good from an order: the user taps a 1–5 star rating, types text
 * and taps niming, and each tap is handed to AddEvaluatePresenter. setImages, setNiMing and
 * setIcon redraw the stars, the niming mark and the good's image. The static getIntent builds the
 * launch intent, which initPresenter passes to the presenter, and commit starts from the red
 * top-right text. Back, whether from the system key or the back image, asks for confirmation
 * before it finishes.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.AddEvaluateContract;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.presenter.AddEvaluatePresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

public class AddEvaluateActivity extends BaseActivity<AddEvaluatePresenter> implements AddEvaluateContract.View {
    @Bind(R.id.niming_img)
    ImageView niming_img;
    @Bind(R.id.star5_img)
    ImageView star5_img;
    @Bind(R.id.content_edt)
    EditText content_edt;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(cn.lemon.multi.R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.top_right_tv)
    TextView top_right_tv;
    @Bind(R.id.star1_img)
    ImageView star1_img;
    @Bind(R.id.star2_img)
    ImageView star2_img;
    @Bind(R.id.star3_img)
    ImageView star3_img;
    @Bind(R.id.star4_img)
    ImageView star4_img;

    /**
     * Builds the launch intent with goodId, goodIcon and orderId extras; this static overload is
     * separate from the no-argument Activity.getIntent() that initPresenter uses to read the same
     * intent back.
     */
    public static Intent getIntent(Context context, String iconUri, String goodId, String orderId) {
        Intent intent = new Intent(context, AddEvaluateActivity.class);
        intent.putExtra("goodId", goodId);
        intent.putExtra("goodIcon", iconUri);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @OnClick({R.id.top_back_img,R.id.niming_ly, R.id.star5_img, R.id.star4_img, R.id.star3_img, R.id.star2_img, R.id.star1_img, R.id.top_right_tv,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_img:
                // Goes through onBackPressed so the back image gets the same discard confirmation
                // as the system back key.
                onBackPressed();
                break;
            case R.id.niming_ly:
                mPresenter.niming();
                break;
            case R.id.star1_img:
                // Each star passes its position as the rating; for example, tapping star3_img
                // sends 3.
                mPresenter.setImages(1);
                break;
            case R.id.star2_img:
                mPresenter.setImages(2);
                break;
            case R.id.star3_img:
                mPresenter.setImages(3);
                break;
            case R.id.star4_img:
                mPresenter.setImages(4);
                break;
            case R.id.star5_img:
                mPresenter.setImages(5);
                break;
            case R.id.top_right_tv:
                mPresenter.commit();
                break;
        }
    }

    @Override
    public void setImages(@NonNull int index) {
        setStarImages(index, star1_img, star2_img, star3_img, star4_img, star5_img);
    }

    private void setStarImages(@NonNull int index, ImageView... imageView) {
        // Needs all five star views; with fewer it returns and leaves the stars unchanged.
        if (imageView == null || imageView.length < 5)
            return;
        // Clears every star first, then fills the first index stars. For example, index 3 fills
        // stars 1 to 3 and leaves 4 and 5 empty, and index 0 leaves all five empty.
        for (int i = 0; i < imageView.length; i++) {
            imageView[i].setImageResource(R.drawable.ic_red_star_n);
        }
        for (int i = index - 1; i >= 0; i--) {
            imageView[i].setImageResource(R.drawable.ic_red_star_s);
        }

    }

    @Override
    public void onBackPressed() {
        // Asks before leaving: cancel has no listener and only closes the dialog, while confirm
        // finishes the activity.
        new DialogPopup.Builder(this)
                .setMessage("是否放弃当前编辑的内容？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.determine, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        killMyself();
                    }
                }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_evaluate;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddEvaluatePresenter(this, getIntent());
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.add_evalua);
        // Turns the top-right text into a visible red commit button, whose taps onClick sends to
        // mPresenter.commit().
        top_right_tv.setVisibility(View.VISIBLE);
        top_right_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        top_right_tv.setText(R.string.commit);
    }

    @Override
    public void initData() {
        mPresenter.initData();
    }


    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public String getContent() {
        return content_edt.getText().toString();
    }

    @Override
    public void setNiMing(boolean niMing) {
        // Shows the selected or unselected icon for the niming flag.
        niming_img.setImageResource(niMing ? R.drawable.ic_select_s : R.drawable.ic_select_n);
    }

    @Override
    public void setIcon(String uri) {
        // Loads the good's icon URI into the SimpleDraweeView through FrescoImageLoader.
        new FrescoImageLoader().dispalyImage(uri, image);
    }
}
