/*
 * Binds one row per PermissionBean role, with a switch showing whether its functionPower grants
 * the permission. The entry with id "host" shows a fixed label and a text view in place of the
 * switch. User toggles are reported through OnRolePermissionChangedListener with the row's adapter
 * position.
 */
package com.yh.jiran.module.star.view.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.PermissionBean;

import java.util.List;

public class PermissionRoleAdapter extends BaseQuickAdapter<PermissionBean, BaseViewHolder> {

    /**
     * Called without a null check, so setOnCheckChangedListener must be called before any non-host
     * switch is toggled.
     */
    private OnRolePermissionChangedListener mListener;

    public PermissionRoleAdapter(@Nullable List<PermissionBean> data) {
        super(R.layout.item_permission_role_layout, data);
    }


    public void setOnCheckChangedListener(OnRolePermissionChangedListener l) {
        mListener = l;
    }


    @Override
    protected void convert(BaseViewHolder helper, PermissionBean item) {
        // An empty functionPower counts as 0, and only 10, 30 or 40 turn the switch on. For
        // example "30" shows checked, while "20" and "" show unchecked.
        int flag = TextUtils.isEmpty(item.getFunctionPower()) ? 0 : Integer.parseInt(item.getFunctionPower());
        boolean show = flag == 10 || flag == 30 || flag == 40;
        // The switch's listener is cleared before setChecked, so restoring state on a recycled row
        // does not report a change the user never made.
        boolean host = "host".equals(item.getId());
        ((SwitchCompat) helper.getView(R.id.switch_permission)).setOnCheckedChangeListener(null);
        // The host row shows "主理人", forces checked and hides tv_auto; other rows show the role
        // name.
        helper.setText(R.id.tv_label, host ? "主理人": item.getRoleName())
            .setText(R.id.tv_host, item.getRoleName())
            .setChecked(R.id.switch_permission, show || host)
            .setVisible(R.id.tv_auto, !host);

        SwitchCompat switchCompat = helper.getView(R.id.switch_permission);
        TextView tvHost = helper.getView(R.id.tv_host);
        // The host row swaps the switch for tv_host, so it has nothing to toggle.
        switchCompat.setVisibility(host ? View.GONE : View.VISIBLE);
        tvHost.setVisibility(host ? View.VISIBLE : View.GONE);
        // The position is read when the toggle happens, not at bind time, so it follows later
        // inserts and removals.
        if (!host) {
            switchCompat.setOnCheckedChangeListener((switchCompat1, b) -> {
                mListener.change(switchCompat1, b, helper.getAdapterPosition());
            });
        }
    }


    /**
     * When disabling, makes the switch neither clickable nor focusable and tints the thumb and
     * track with separate checked and default colours. Passing true restores clicking and focus
     * but leaves any tint set earlier.
     */
    @Deprecated
    private void setSwitchEnabled(SwitchCompat switchCompat, boolean enabled) {
        switchCompat.setClickable(enabled);
        switchCompat.setFocusable(enabled);
        if (!enabled) {
            DrawableCompat.setTintList(switchCompat.getThumbDrawable(),
                new ColorStateList(
                    new int[][] {
                        new int[] {android.R.attr.state_checked},
                        new int[] {},
                    },
                    new int[] {
                        0xB2D2FF,
                        0xD9E9FF,
                    }));

            DrawableCompat.setTintList(switchCompat.getTrackDrawable(),
                new ColorStateList(
                    new int[][] {
                        new int[] {android.R.attr.state_checked},
                        new int[] {},
                    },
                    new int[] {
                        0xB2D2FF,
                        0xD9E9FF,
                    }));
        }
    }

    /**
     * Receives the toggled view, its new state and the adapter position at toggle time.
     */
    public interface OnRolePermissionChangedListener {
        void change(CompoundButton view, boolean checked, int position);
    }
}
