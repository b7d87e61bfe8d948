/*
 * Screen for composing a post from a title, body text and a three-column picture grid; it only
 * displays and forwards, and leaves the logic to AddFindPresenter. initPresenter must run before
 * initView, because initView hooks title edits to mPresenter and asks it to build the picture
 * adapter. That adapter reaches the grid through setAdapter. The presenter reads the inputs
 * through getInputTitle and getContent and updates the counter through setTitleCount. It also
 * drives the loading dialog, toasts and closing through the view methods. Activity results are
 * forwarded to it unchanged.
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
import com.pellavia.mfshop.contract.AddFindContract;
import com.pellavia.mfshop.presenter.AddFindPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.MyGridLayoutManager;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

/**
 * 描述  发现 添加
 */
public class AddFindActivity extends BaseActivity<AddFindPresenter> implements AddFindContract.View {

    @Bind(R.id.pic_list)
    EasyRecyclerView pic_list;
    @Bind(R.id.top_right_tv)
    TextView top_right_tv;
    @Bind(R.id.content_edt)
    EditText content_edt;
    @Bind(R.id.title_count_tv)
    TextView title_count_tv;
    @Bind(R.id.title_edt)
    EditText title_edt;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_find;
    }

    /**
     * The back image goes through the same confirmation as the system back key. top_right_tv
     * starts the presenter's commit.
     */
    @OnClick({R.id.top_back_img, R.id.top_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                onBackPressed();
                break;
            case R.id.top_right_tv:
                mPresenter.commit();
                break;
        }
    }

    /**
     * Leaving the screen by either path always shows a confirm dialog. Only the positive button
     * calls killMyself and finishes the activity.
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
    public void initPresenter() {
        mPresenter = new AddFindPresenter(this);
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.add_fint);
        top_right_tv.setVisibility(View.VISIBLE);
        top_right_tv.setText(R.string.fabu);

        // Every change to the title notifies the presenter, which can then refresh the counter
        // through setTitleCount.
        title_edt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged();
            }
        });
        // The grid shows three pictures per row. The adapter is attached later, when setAdapter is
        // called.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 3);
        layoutManager.setAutoMeasureEnabled(false);
        pic_list.getRecyclerView().setHasFixedSize(false);
        pic_list.setLayoutManager(layoutManager);
        // The presenter needs a Context to build the adapter, so this runs after the list's layout
        // manager is in place.
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void initData() {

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
    public void setTitleCount(String count) {
        // count is already a String, so the concatenation only changes a null into the text null.
        title_count_tv.setText(count+"");
    }

    @Override
    public void setAdapter(AddPicsAdapter adapter) {
        pic_list.setAdapter(adapter);
    }

    @Override
    public String getInputTitle() {
        return title_edt.getText().toString();
    }

    @Override
    public String getContent() {
        return content_edt.getText().toString();
    }

    /**
     * The base class handles the result first, then the presenter receives the same three values
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
