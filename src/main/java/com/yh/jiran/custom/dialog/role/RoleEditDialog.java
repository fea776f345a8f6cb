/*
 * Shows a non-cancelable dialog for naming a new role or renaming an existing one, then validates
 * the trimmed name and passes it to an OnRoleEditListener. The constructor inflates the layout and
 * calls config(); show() calls config() again, so the title, the prefilled name and the click
 * handlers are rebuilt on each show. Confirming never dismisses the dialog by itself. The listener
 * can close it, or report a later failure through showError(), which reuses the same notice view
 * as local validation.
 */
package com.yh.jiran.custom.dialog.role;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.ui.utils.DimenUtil;

/**
 * 角色增加及编辑弹窗
 */

public class RoleEditDialog extends Dialog {
    private OnRoleEditListener mPositiveListener;

    private TextView tvTitle;
    private EditText edit;
    private TextView tvNotice;
    private TextView tvPositive;
    private TextView tvNegative;

    private Context mContext;
    /**
     * A value of 1 picks the new-role title string; every other value picks the edit title.
     */
    private int mType; // 弹窗类型，1为新建
    private String mRoleName; // 当类型为编辑时会传入需要编辑的角色名

    public RoleEditDialog(@NonNull Context context, int roleType, String roleName) {
        super(context, R.style.JrDialogStyle);
        mContext = context;
        mType = roleType;
        mRoleName = roleName;
        init();
    }

    public RoleEditDialog(@NonNull Context context, int roleType) {
        // Passes an empty name, which config() skips, so the input starts blank.
        this(context, roleType, "");
    }

    private void init() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_role_edit_layout, null);
        setContentView(root);

        tvTitle = root.findViewById(R.id.tv_title);
        edit = root.findViewById(R.id.edt);
        tvNotice = root.findViewById(R.id.tv_notice);
        tvPositive = root.findViewById(R.id.tv_positive);
        tvNegative = root.findViewById(R.id.tv_negative);
        config();
    }

    private void config() {
        setCancelable(false);
        tvTitle.setText(mContext.getString(mType == 1 ?
                R.string.star_role_new :
                R.string.star_role_edit));
        if (!TextUtils.isEmpty(mRoleName)) {
            edit.setText(mRoleName);
            edit.setSelection(mRoleName.length());
        }
        tvPositive.setOnClickListener(v -> {
            if (checkInput() && mPositiveListener != null) {
                mPositiveListener.positive(RoleEditDialog.this, edit.getText().toString().trim());
            }
        });
        tvNegative.setOnClickListener(v -> this.dismiss());
    }

    public RoleEditDialog positive(OnRoleEditListener listener) {
        mPositiveListener = listener;
        return this;
    }

    /**
     * Only shows the message and does not touch the listener flow; the next successful validation
     * hides it again.
     */
    public void showError(String msg) {
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText(msg);
    }

    /**
     * 检查输入规则
     *
     * @return 返回true即为合格
     */
    private boolean checkInput() {
        String roleName = edit.getText().toString().trim();
        if (TextUtils.isEmpty(roleName)) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(mContext.getString(R.string.star_role_input));
            return false;
        } else if (roleName.length() > 6) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(mContext.getString(R.string.star_role_more_than_6));
            return false;
        } else {
            // INVISIBLE rather than GONE keeps the notice's space reserved in the layout between
            // valid and invalid input.
            tvNotice.setVisibility(View.INVISIBLE);
            return true;
        }
    }

    @Override
    public void show() {
        config();
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (DimenUtil.getScreenWidth(mContext) * 0.9);
        getWindow().setAttributes(lp);
    }


    public interface OnRoleEditListener {
        void positive(RoleEditDialog dialog, String roleName);
    }
}
