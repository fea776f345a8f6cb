/*
 * Shows a non-cancelable dialog where the user enters a reward score for a mining rule. The score
 * is prefilled from the constructor, and the trimmed value goes to an OnRoleEditListener once it
 * passes validation. The constructor inflates the layout and runs config(), and show() runs
 * config() again before displaying, so the prefilled score and the click handlers are reset on
 * every show. The caller attaches the listener through the chainable positive() before show(). The
 * confirm button never dismisses the dialog on its own, so the listener decides when to close it.
 */
package com.yh.jiran.custom.dialog.mining;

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
 * 挖矿规则设置
 */

public class MiningRoleDialog extends Dialog {
    private OnRoleEditListener mPositiveListener;

    private TextView tvTitle;
    private TextView tvDesc;
    private EditText edit;
    private TextView tvNotice;
    private TextView tvPositive;
    private TextView tvNegative;

    private Context mContext;
    /**
     * A value of 1 selects the per-read sharing description; any other value selects the
     * per-invite one.
     */
    private int mType; // 弹窗类型
    private String mScore; // 输入框中预填的积分

    public MiningRoleDialog(@NonNull Context context, int roleType, String score) {
        super(context, R.style.JrDialogStyle);
        mContext = context;
        mType = roleType;
        mScore = score;
        init();
    }

    /**
     * Prefills "0", which the confirm check rejects as out of range, so the user must type a value
     * before confirming.
     */
    public MiningRoleDialog(@NonNull Context context, int roleType) {
        this(context, roleType, "0");
    }

    private void init() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_mining_role_layout, null);
        setContentView(root);

        tvTitle = root.findViewById(R.id.tv_title);
        edit = root.findViewById(R.id.edt_score);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvNotice = root.findViewById(R.id.tv_notice);
        tvPositive = root.findViewById(R.id.tv_positive);
        tvNegative = root.findViewById(R.id.tv_negative);
        config();
    }

    private void config() {
        setCancelable(false);
        tvDesc.setText(mType == 1 ? "分享文章每次阅读，奖励" : "每邀请1人加入，奖励");
        if (!TextUtils.isEmpty(mScore)) {
            edit.setText(mScore);
            edit.setSelection(mScore.length());
        }
        tvPositive.setOnClickListener(v -> {
            if (checkInput() && mPositiveListener != null) {
                mPositiveListener.positive(MiningRoleDialog.this, edit.getText().toString().trim());
            }
        });
        tvNegative.setOnClickListener(v -> this.dismiss());
    }

    public MiningRoleDialog positive(OnRoleEditListener listener) {
        mPositiveListener = listener;
        return this;
    }

    /**
     * 检查输入规则
     *
     * @return 返回true即为合格
     */
    private boolean checkInput() {
        // An empty trimmed value, or anything other than an integer from 1 to 100, is rejected here.
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            tvNotice.setText("请输入积分规则");
            tvNotice.setVisibility(View.VISIBLE);
            return false;
        }
        // The pattern accepts leading zeros: "007" and "0100" pass, while "0", "101" and "1.5"
        // fail.
        if (!edit.getText().toString().trim().matches("0*(?:[1-9]\\d?|100)")) {
            tvNotice.setText("请输入1-100的整数");
            tvNotice.setVisibility(View.VISIBLE);
            return false;
        }
        tvNotice.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void show() {
        config();
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 90% of the screen, e.g. 972 px on a 1080 px wide screen; the int cast drops
        // any fraction.
        lp.width = (int) (DimenUtil.getScreenWidth(mContext) * 0.9);
        getWindow().setAttributes(lp);
    }


    public interface OnRoleEditListener {
        void positive(MiningRoleDialog dialog, String score);
    }
}
