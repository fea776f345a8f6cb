package com.yh.jiran.custom.text;

import android.text.Editable;
import android.widget.EditText;

import com.yh.core.utils.ToastUtil;

/**
 * Removes emoji from an EditText as they are typed or pasted, and tells the user they are not
 * supported. Subclasses may override onTextChanged; the filtering runs in afterTextChanged.
 */
public class EmojiFilterTextWatcher extends SimpleTextWatcher {

    private final EditText mEditText;
    private boolean mFiltering;

    public EmojiFilterTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFiltering) {
            return;
        }
        mFiltering = true;
        boolean removed = false;
        int i = s.length();
        while (i > 0) {
            int codePoint = Character.codePointBefore(s, i);
            int size = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                s.delete(i - size, i);
                removed = true;
            }
            i -= size;
        }
        mFiltering = false;
        if (removed) {
            ToastUtil.show(mEditText.getContext(), "不支持表情");
        }
    }

    /**
     * Emoji and pictographs (supplementary planes other than the CJK ideograph planes 2 and 3),
     * the symbol and dingbat blocks, and the
     * joiners and selectors that build emoji sequences.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && (codePoint < 0x20000 || codePoint > 0x3FFFF))
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0x20E3 || codePoint == 0xFE0F;
    }
}
