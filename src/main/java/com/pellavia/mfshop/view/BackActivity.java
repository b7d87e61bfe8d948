/*
 * Form screen with a title field, a content field, a title counter and a three-column grid of
 * pictures, backed by BackPresenter. The presenter hears every title change, builds the picture
 * adapter, handles activity results such as picked images, and reads the inputs back through
 * getInputTitle and getContent when commit is tapped. Both the system back key and the back image
 * go through a confirmation dialog before the screen finishes.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.adapter.AddPicsAdapter;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.BackContract;
import com.pellavia.mfshop.presenter.BackPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.MyGridLayoutManager;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

public class BackActivity extends BaseActivity<BackPresenter> implements BackContract.View {
    @Bind(R.id.top_right_tv)
    TextView top_right_tv;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.pic_list)
    EasyRecyclerView pic_list;
    @Bind(R.id.title_count_tv)
    TextView title_count_tv;
    @Bind(R.id.title_edt)
    EditText title_edt;
    @Bind(R.id.content_edt)
    EditText content_edt;

    /**
     * The commit button and the back image share this handler. The back image calls onBackPressed,
     * so it gets the same confirmation as the system back key.
     */
    @OnClick({R.id.top_back_img, R.id.top_right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_right_tv:
                mPresenter.commit();
                break;
            case R.id.top_back_img:
                onBackPressed();
                break;
        }
    }

    /**
     * super.onBackPressed is never called, so the screen closes only when the dialog's positive
     * button runs killMyself. Cancel passes a null listener and leaves the form as it is.
     */
    @Override
    public void onBackPressed() {
        new DialogPopup.Builder(this)
                .setMessage("是否放弃编辑当前内容?")
                .setPositiveButton(R.string.determine, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        killMyself();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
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


    /**
     * String.valueOf on a String gives the same text back, and a null count is shown as the text
     * null.
     */
    @Override
    public void setTitleCount(String count) {
        title_count_tv.setText(String.valueOf(count));
    }

    @Override
    public String getInputTitle() {
        return title_edt.getText().toString();
    }

    @Override
    public String getContent() {
        return content_edt.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_back;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BackPresenter(this);
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.back_title);
        top_right_tv.setVisibility(View.VISIBLE);
        top_right_tv.setText(R.string.commit);
        // Only the title field is watched. Each change tells the presenter, which can then update
        // the counter through setTitleCount; edits to the content field send no notice.
        title_edt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged();
            }
        });
        // Three columns per row. Auto-measure is turned off on the layout manager, and
        // setHasFixedSize(false) tells the RecyclerView that its size may change when the
        // adapter's contents change.
        MyGridLayoutManager mLayoutManager = new MyGridLayoutManager(getContext(), 3);
        mLayoutManager.setAutoMeasureEnabled(false);
        pic_list.getRecyclerView().setHasFixedSize(false);
        pic_list.setLayoutManager(mLayoutManager);
        // The presenter creates the picture adapter and passes it back through setAdapter after
        // the layout manager is set.
        mPresenter.initAdapter(getContext());
    }

    /**
     * No data is loaded on start; the form starts empty.
     */
    @Override
    public void initData() {
    }

    @Override
    public void setAdapter(AddPicsAdapter adapter) {
        pic_list.setAdapter(adapter);
    }

    /**
     * The base class handles the result first; then the presenter gets the request code, result
     * code and data to update the picture grid or the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
