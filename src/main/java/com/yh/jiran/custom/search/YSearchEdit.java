package com.yh.jiran.custom.search;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.yh.jiran.custom.text.SimpleTextWatcher;

/**
 * The app's search box: a one-line EditText whose keyboard action is search. When its text is
 * emptied it tells the ClearEditCallback, if one is set.
 */
public class YSearchEdit extends AppCompatEditText {

    private ClearEditCallback mClearEditCallback;

    public YSearchEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s) && mClearEditCallback != null) {
                    mClearEditCallback.onClear();
                }
            }
        });
    }

    public void setClearEditCallback(ClearEditCallback callback) {
        mClearEditCallback = callback;
    }
}
