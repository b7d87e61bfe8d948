/*
 * Keeps an EditText's text, as it is typed, a whole number no greater than a set maximum, and
 * notifies an optional listener after each change. The constructor stores the field and, when
 * given a type, calls setInputType, which registers this object as the field's watcher.
 * onTextChanged then rewrites the text, and each setText it makes runs onTextChanged again on the
 * corrected text.
 */
package com.pellavia.mfshop.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import com.pellavia.mfshop.weight.SimpleTextWatcher;

public class InputUtils extends SimpleTextWatcher {

    public enum InputType{
        NUMBER;
    }
    public interface OnTextChangeOverListener{
        void Over();
    }

    private EditText editText;

    private InputType type;

    /**
     * Upper bound for NUMBER input; setMaxNumber changes it and returns this for chaining.
     */
    private int max = 99;

    public InputUtils(@NonNull EditText editText){
        this(editText,null);
    }

    public OnTextChangeOverListener getOnTextChangeOverListener() {
        return mOnTextChangeOverListener;
    }

    public InputUtils setMaxNumber(int max){
        this.max = max;
        return this;
    }

    public InputUtils setOnTextChangeOverListener(OnTextChangeOverListener mOnTextChangeOverListener) {
        this.mOnTextChangeOverListener = mOnTextChangeOverListener;
        return this;
    }
    
    private OnTextChangeOverListener mOnTextChangeOverListener;

    public InputUtils(@NonNull EditText editText,InputType type){
        this.editText = editText;
        clearTextChangedListener();
        if (type != null){
            setInputType(type);
        }
    }

    private void clearTextChangedListener() {
        editText.removeTextChangedListener(this);
    }

    public void setInputType(InputType type){
        this.type = type;
        // Removing first keeps this watcher registered only once, even when setInputType is called
        // again.
        clearTextChangedListener();
        editText.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (type){
            case NUMBER:
                String content = editText.getText().toString();
                if (!TextUtils.isEmpty(content)){
                    // Dots are stripped rather than rejected, so "1.5" becomes "15".
                    if (content.contains(".")){
                        content = content.replace(".","");
                        editText.setText(content);
                    }
                }

                // Empty text, including text that held only dots, becomes "1".
                if (TextUtils.isEmpty(editText.getText().toString())){
                    editText.setText("1");
                }
                try {
                    // With max 99, "150" becomes "99"; nothing raises small values, so "0" stays
                    // "0".
                    if (Integer.parseInt(editText.getText().toString()) > max){
                        editText.setText(max + "");
                    }
                } catch (NumberFormatException e) {
                    // more digits than an int holds: above any max
                    editText.setText(max + "");
                }

                break;
        }
        // Called on every pass, including the nested passes that the setText calls above start.
        if (mOnTextChangeOverListener != null){
            mOnTextChangeOverListener.Over();
        }

    }
}
