/*
 * Phone-number entry screen at the start of the password-change flow, acting as the view for
 * UpdataPwdPresenter. Clicks on the back arrow, the next button and the agreement icon, plus each
 * edit to the phone field, are sent to the presenter. The presenter replies through
 * setNextBtnEnabled, setSelectXieyi, showSendDialog and goNext. The "title" extra is read in
 * initView and passed on to UpdataPwd2Activity, so the same screens can carry different headings.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.contract.UpdataPwdContract;
import com.pellavia.mfshop.presenter.UpdataPwdPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

public class UpdataPwdActivity extends BaseActivity<UpdataPwdPresenter> implements UpdataPwdContract.View{

	@Bind(R.id.phone_edt)EditText phone_edt;
	@Bind(R.id.xieyi_img)ImageView xieyi_img;
	@Bind(R.id.top_title_tv)TextView top_title_tv;
	@Bind(R.id.next_step_btn)Button next_step_btn;
	private String title;
	
	/**
	 * The three ids here match the listeners that the ViewBinder attaches, and all of them arrive
	 * in this one method.
	 */
	@OnClick({R.id.top_back_img,R.id.next_step_btn,R.id.xieyi_img})
	public void onClick(View view){
			switch (view.getId()) {
			case R.id.top_back_img:
				killMyself();
				break;
			case R.id.next_step_btn:
				// The soft keyboard is hidden before the presenter moves on.
				GUtils.closeInputMethod(this);
				mPresenter.next();
				break;
			case R.id.xieyi_img:
				mPresenter.isSelect();
				break;
			default:
				break;
			}
	}

	/**
	 * Stores the title under "title", the key that initView reads back.
	 */
	public static Intent getIntent(Context context,@NonNull String title) {
		Intent intent = new Intent(context, UpdataPwdActivity.class);
		intent.putExtra("title", title);
		return intent;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_register2;
	}


	@Override
	public void initPresenter() {
		mPresenter = new UpdataPwdPresenter(this);
	}
	

	@Override
	public void initView() {
		// This is the Activity's own no-argument getIntent, not the static two-argument factory
		// above.
		title = getIntent().getStringExtra("title");
		// A null or empty title keeps whatever text the layout already gives top_title_tv.
		if (!TextUtils.isEmpty(title)) {
			top_title_tv.setText(title);
		}
		phone_edt.addTextChangedListener(new SimpleTextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// textChange takes no argument, so the current number has to be read through
				// getPhone.
				mPresenter.textChange();
			}
		});
		// The agreement row is hidden, but xieyi_img is still bound and still clickable.
		findViewById(R.id.xieyi_ly).setVisibility(View.GONE);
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
	public void showMessage(String msg) {
		GUtils.showShort(msg);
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
	public void setSelectXieyi(boolean isSelect) {
		// true shows ic_select_s2, and false shows ic_select_n2.
		xieyi_img.setImageResource(isSelect?R.drawable.ic_select_s2:R.drawable.ic_select_n2);
	}

	@Override
	public void setNextBtnEnabled(boolean isEnabled) {
		next_step_btn.setEnabled(isEnabled);
	}

	@Override
	public String getPhone() {
		// Returns the raw text with no trimming or validation.
		return phone_edt.getText().toString();
	}


	@Override
	public void showSendDialog(final PersonalInformationContract.callback callback) {
		// Confirmation dialog that shows the number with a +86 prefix. Cancel has no listener, so
		// it only closes the dialog. Confirm calls callback.back with an empty string.
		new DialogPopup.Builder(this)
		   .setMessage("我们将发送短信验证码至：\n(+86)"+getPhone())
		   .setNegativeButton(R.string.cancel, null)
		   .setPositiveButton(R.string.determine, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.back("");
			}
		}).show();
		
	}

	@Override
	public void goNext(String phone,String code) {
		// The phone goes under "DATA_KEY" and the code under "code", and the title is forwarded.
		// This activity is not finished, so Back returns to it.
		Intent intent = new Intent(getContext(), UpdataPwd2Activity.class);
		intent.putExtra("DATA_KEY", phone);
		intent.putExtra("title", title);
		intent.putExtra("code", code);
		launchActivity(intent);
	}

}
