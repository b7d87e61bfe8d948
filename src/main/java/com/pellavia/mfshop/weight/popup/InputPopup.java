/*
 * A popup dialog with a title, a text field and two buttons, built on BasePopupWindow. The layout
 * comes from onCreatePopupView, and the constructor then finds the views in it and wires both
 * buttons to the shared onClick. Callers set the title, starting text and input type, and register
 * an InputListener. That listener receives the typed text when Complete is pressed; Cancel closes
 * the popup without calling it.
 */
package com.pellavia.mfshop.weight.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevio.xicheng.R;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("InflateParams")
public class InputPopup extends BasePopupWindow implements View.OnClickListener{


	private Button mCancelButton;
	private Button mCompeleteButton;
	private EditText mInputEdittext;
	private TextView title_tv;
	private  InputListener mInputListener;
	
	public InputListener getInputListener() {
		return mInputListener;
	}
	public void setInputListener(InputListener mInputListener) {
		this.mInputListener = mInputListener;
	}
	/**
	 * The context must be an Activity, or the cast throws ClassCastException; views are looked up
	 * only after the base constructor has built the popup view.
	 */
	public InputPopup(Context context) {
		super((Activity) context);
		this.mCancelButton = (Button) findViewById(R.id.btn_cancel);
		this.mCompeleteButton = (Button) findViewById(R.id.btn_Compelete);
		this.mInputEdittext = (EditText) findViewById(R.id.ed_input);
		this.title_tv = (TextView) findViewById(R.id.title_tv);
		// Keeps the soft keyboard from opening automatically when the popup shows.
		setAutoShowInputMethod(false);
		bindEvent();
	}

	public void setInputType(int inputType) {
		// setRawInputType changes the keyboard type without swapping the field's transformation
		// method.
		mInputEdittext.setRawInputType(inputType);
	}

	public void setTitle(String title){
		title_tv.setText(title);
	}
	
	public void setText(String text){
		mInputEdittext.setText(text);
	}

	@Override
	protected Animation initShowAnimation() {
		return getDefaultAlphaAnimation();
	}

	private void bindEvent() {
		mCancelButton.setOnClickListener(this);
		mCompeleteButton.setOnClickListener(this);
	}

	@Override
	public EditText getInputView() {
		return mInputEdittext;
	}
	@Override
	public View getClickToDismissView() {
		// Returns the whole popup view as the click-to-dismiss area.
		return getPopupWindowView();
	}

	@Override
	public View onCreatePopupView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.popup_input, null);
	}
	@Override
	public View initAnimaView() {
		return findViewById(R.id.popup_anima);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			this.dismiss();
			break;
		// The listener is optional; the popup is dismissed whether or not one is set.
		case R.id.btn_Compelete:
			if(mInputListener  != null){
				mInputListener.OnCompelete(getInputView().getText().toString());
			}
			
			this.dismiss();
			break;

		default:
			break;
		}
	}
	
	
	public interface InputListener{
		public void OnCompelete(String str);
	}


}
