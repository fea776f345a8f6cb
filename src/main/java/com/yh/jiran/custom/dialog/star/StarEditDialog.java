/*
 * Shows a non-cancelable dialog for entering a name, titled and hinted for type 1 (role) or type 2
 * (classify) in create or edit mode. The constructor stores the settings and inflates the layout,
 * and config() fills in the title, hint and initial text and wires both buttons. The positive
 * button checks the trimmed input and, if it passes, hands it to the listener without closing the
 * dialog. The listener must then dismiss it or call showError. show() runs config() again and
 * widens the window.
 */
package com.yh.jiran.custom.dialog.star;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.core.utils.TextUtil;
import com.yh.jiran.R;
import com.yh.ui.utils.DimenUtil;

public class StarEditDialog extends Dialog {

    private OnRoleEditListener mPositiveListener;

    private Context            mContext;
    private int                mType;
    private String             mName;
    private boolean            mCreate;

    private TextView  tvTitle;
    private EditText  edit;
    private TextView  tvNotice;
    private TextView  tvPositive;
    private TextView  tvNegative;

    /**
     * Shifted left by one this gives 12, the largest TextUtil.trueLength that checkInput accepts.
     */
    public static final int ROLE_AND_CLASSIFY_COUNT = 6;

    public StarEditDialog(@NonNull Context context, int type, boolean isCreate) {
        this(context, type, isCreate, "");
    }

    public StarEditDialog(@NonNull Context context, int type, boolean isCreate, String name) {
        super(context, R.style.JrDialogStyle);
        this.mContext = context;
        this.mType = type;
        this.mCreate = isCreate;
        this.mName = name;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_star_edit_layout, null);
        setContentView(rootView);

        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        edit    = (EditText) rootView.findViewById(R.id.edt);
        tvNotice= (TextView) rootView.findViewById(R.id.tv_notice);
        tvPositive = (TextView) rootView.findViewById(R.id.tv_positive);
        tvNegative = (TextView) rootView.findViewById(R.id.tv_negative);

        config();
    }

    private void config() {
        // The back key and outside touches cannot close it, so only the negative button or the
        // listener dismisses it.
        setCancelable(false);

        // Any type other than 1 or 2 leaves the title and hint empty.
        String t1 = "";
        String hint = "";
        // 1: role, 2: classify
        if (mType == 1) {
            t1 = mContext.getString(mCreate ? R.string.star_role_new : R.string.star_role_edit);
            hint = mContext.getString(R.string.star_role_input);

        } else if (mType == 2){
            t1 = mContext.getString(mCreate ? R.string.star_new_classify : R.string.star_edit_classify);
            hint = mContext.getString(R.string.star_classify_input);
        }
        tvTitle.setText(t1);
        edit.setHint(hint);

        // show() calls config again, so a nonempty mName resets the text on every show while an
        // empty one keeps what was typed; the selection puts the cursor after the name.
        if (!TextUtils.isEmpty(mName)) {
            edit.setText(mName);
            edit.setSelection(mName.length());
        }

        tvPositive.setOnClickListener(v -> {
            boolean canSubmit = checkInput();
            if (canSubmit && mPositiveListener != null) {
                // Trimmed the same way as in checkInput, so the listener gets exactly the text
                // that was validated.
                String name = edit.getText().toString().trim();
                mPositiveListener.positive(StarEditDialog.this, name);
            }
        });

        tvNegative.setOnClickListener(v -> dismiss());
    }

    public StarEditDialog positive(OnRoleEditListener positiveListener) {
        mPositiveListener = positiveListener;
        return this;
    }

    /**
     * Lets the listener report a rejected name on the notice line while the dialog stays open.
     */
    public void showError(String error) {
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText(error);
    }

    /**
     * Input that is empty after trimming shows the input prompt, and input such as "  ab  " trims
     * to "ab" and passes if its trueLength is at most 12. On success the notice becomes INVISIBLE,
     * which keeps its layout space.
     */
    private boolean checkInput() {
        String input = edit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(mContext.getString(R.string.star_classify_input));
            return false;

        } else if (TextUtil.trueLength(input) > ROLE_AND_CLASSIFY_COUNT << 1) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(mContext.getString(R.string.star_role_more_than_6));
            return false;
        }
        tvNotice.setVisibility(View.INVISIBLE);
        return true;
    }

    @Override
    public void show() {
        config();
        super.show();

        WindowManager.LayoutParams manager = getWindow().getAttributes();
        // On a 1080px wide screen this gives a window 972px wide.
        manager.width = (int) (DimenUtil.getScreenWidth(mContext) * 0.9);
        getWindow().setAttributes(manager);
    }

    /**
     * Receives the dialog itself so the callback can dismiss it or call showError.
     */
    public interface OnRoleEditListener {
        void positive(StarEditDialog dialog, String name);
    }

}
