/*
 * Shows a confirmation dialog for sharing a group to a recipient. It displays the group's image,
 * name, member count and description above the recipient's image, name and count. Each constructor
 * inflates the layout and calls config once while every setter-backed field is still null or zero,
 * so that first pass only makes the dialog non-cancelable. The chained setters only store values;
 * show() runs config again so they reach the views, then widens the window. Confirm runs the
 * listener, if set, and dismisses; cancel just dismisses.
 */
package com.yh.jiran.custom.dialog.group;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.yh.jiran.R;
import com.yh.jiran.custom.MultiPortraitView;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.utils.DimenUtil;

public class ShareGroupDialog extends Dialog {

    private Context mContext;

    AppCompatImageView ivCircle;
    AppCompatImageView ivSquare;
    MultiPortraitView ivMulti;
    AppCompatTextView tvToName;
    AppCompatTextView tvToNumber;

    AppCompatImageView ivGroup;
    AppCompatTextView tvGroupName;
    AppCompatTextView tvGroupDesc;

    AppCompatTextView tvCancel;
    AppCompatTextView tvConfirm;

    /**
     * Recipient kind: "1", "2" or "4" picks which of the three image views config shows; any other
     * value changes no visibility.
     */
    private String mType;
    /**
     * A single image URL, or for type "2" a comma-separated list of them.
     */
    private String mImg;
    private String mName;
    /**
     * Recipient count; 0 makes config leave the count label empty.
     */
    private int mNumber;
    private GroupInfoBean mGroup;

    private OnConfirmClickListener mListener;

    public ShareGroupDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ShareGroupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    protected ShareGroupDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    /**
     * Views are bound here before config runs, because both this constructor pass and show() write
     * to them through config.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_group_layout, null);
        setContentView(view);

        ivCircle = view.findViewById(R.id.iv_circle);
        ivSquare = view.findViewById(R.id.iv_square);
        ivMulti = view.findViewById(R.id.iv_multi);
        tvToName = view.findViewById(R.id.tv_to_name);
        tvToNumber = view.findViewById(R.id.tv_to_number);
        ivGroup = view.findViewById(R.id.iv_group);
        tvGroupName = view.findViewById(R.id.tv_group_name);
        tvGroupDesc = view.findViewById(R.id.tv_group_desc);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(v -> dismiss());
        // The listener runs before dismiss, and the dialog closes whether or not a listener was
        // set.
        tvConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.confirm();
            }
            dismiss();
        });

        config();
    }

    @SuppressLint("SetTextI18n")
    private void config() {
        // With cancel disabled, back presses and outside taps don't close the dialog; only the two
        // buttons do, through dismiss.
        setCancelable(false);

        // This block is skipped in the constructor pass because mGroup is still null, and it runs
        // independently of mType.
        if (mGroup != null) {
            GlideLoader.loadRoundStar(mContext, mGroup.getGroupImg(), ivGroup);
            // E.g. group name "Books" with member 12 shows "Books(12)".
            tvGroupName.setText(mGroup.getGroupName() + "(" + mGroup.getMember() + ")");
            // TextUtils.isEmpty covers both null and "", falling back to the no-description
            // string.
            tvGroupDesc.setText(TextUtils.isEmpty(mGroup.getGroupIntroduct())?
                    mContext.getString(R.string.im_no_desc): mGroup.getGroupIntroduct());
        }

        // Recipient name and count are written only when a type is set.
        if (mType != null) {
            switch (mType) {

                case "1":
                    ivSquare.setVisibility(View.VISIBLE);
                    ivMulti.setVisibility(View.GONE);
                    ivCircle.setVisibility(View.GONE);
                    GlideLoader.loadRoundStar(mContext, mImg, ivSquare, 4);
                    break;

                case "2":
                    ivSquare.setVisibility(View.GONE);
                    ivMulti.setVisibility(View.VISIBLE);
                    ivCircle.setVisibility(View.GONE);
                    // Splitting on commas means "a.jpg,b.jpg" hands two URLs to the multi-portrait
                    // view, with 0 as the first argument.
                    ivMulti.setImages(0, mImg.split(","));
                    break;

                case "4":
                    ivSquare.setVisibility(View.GONE);
                    ivMulti.setVisibility(View.GONE);
                    ivCircle.setVisibility(View.VISIBLE);
                    GlideLoader.loadCircle(mContext, mImg, ivCircle);
                    break;
            }
            tvToName.setText(mName);
            // A count of 5 shows "(5人)"; a count of 0 shows nothing.
            tvToNumber.setText(mNumber == 0? "": "(" + mNumber + "人)");
        }
    }

    /**
     * Each setter stores its value and returns this for chaining; nothing reaches the views until
     * the next show().
     */
    public ShareGroupDialog type(String type) {
        mType = type;
        return this;
    }

    public ShareGroupDialog toImg(String img) {
        mImg = img;
        return this;
    }

    public ShareGroupDialog toName(String name) {
        mName = name;
        return this;
    }

    public ShareGroupDialog toNumber(int number) {
        mNumber = number;
        return this;
    }

    public ShareGroupDialog group(GroupInfoBean group) {
        mGroup = group;
        return this;
    }

    public ShareGroupDialog send(OnConfirmClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void show() {
        // Re-running config here is what applies values given through the chained setters after
        // construction.
        config();
        super.show();
        // Width is set after super.show(); on a 1080-pixel-wide screen it becomes (int)(1080 *
        // 0.9) = 972.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DimenUtil.getScreenWidth(mContext) * 0.9);
        getWindow().setAttributes(params);
    }
}
