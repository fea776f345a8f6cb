/*
 * Builds the host's action menu from seven flags fixed at construction, then routes each tapped
 * row to the callback registered for it through the chainable setters. onCreate sets labels and
 * visibility once, so the rows cannot change while the dialog lives. Callbacks are read on each
 * click, so they may be set any time before a tap. Rows whose callback is missing fall through the
 * switch to a plain dismiss.
 */
package com.yh.jiran.custom.dialog.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yh.jiran.R;
import com.yh.jiran.custom.dialog.dynamic.callback.CommonCallback;
import com.yh.jiran.custom.dialog.dynamic.callback.ConcernCallback;
import com.yh.jiran.custom.dialog.dynamic.callback.EliteCallback;
import com.yh.jiran.custom.dialog.dynamic.callback.MuteCallback;
import com.yh.jiran.custom.dialog.dynamic.callback.TopCallback;
import com.yh.ui.utils.DimenUtil;

/**
 * The bottom menu of a dynamic for a star's host: elite, top, follow the author, mute (three days
 * or for ever) or lift the mute, collect, delete and cancel. Following and muting are offered
 * neither on the host's own dynamic nor on a notice; the mute rows show when the author is not
 * muted, the lift row when he is (muted: his status in the star is not "1"; MuteCallback.onCancel). Each choice goes to its callback, which
 * dismisses; a choice without a callback just closes the menu.
 */
public class HostDialog extends Dialog implements View.OnClickListener {

    /**
     * Mine and notice decide the follow and mute rows. InElite, top and collect pick the toggle
     * labels. Muted picks between the two mute rows and the lift row.
     */
    private final boolean mMine, mInElite, mMuted, mCanConcern, mCollect, mTop, mNotice;
    private EliteCallback mElite;
    private TopCallback mTopCallback;
    private MuteCallback mMute;
    private ConcernCallback mConcern;
    private CommonCallback mCommon;

    public HostDialog(@NonNull Context context, boolean mine, boolean inElite, boolean muted, boolean canConcern,
                      boolean collect, boolean top, boolean notice) {
        super(context, R.style.ShareDialogStyle);
        mMine = mine;
        mInElite = inElite;
        mMuted = muted;
        mCanConcern = canConcern;
        mCollect = collect;
        mTop = top;
        mNotice = notice;
    }

    public HostDialog elite(EliteCallback callback) {
        mElite = callback;
        return this;
    }

    public HostDialog top(TopCallback callback) {
        mTopCallback = callback;
        return this;
    }

    public HostDialog mute(MuteCallback callback) {
        mMute = callback;
        return this;
    }

    public HostDialog concern(ConcernCallback callback) {
        mConcern = callback;
        return this;
    }

    public HostDialog common(CommonCallback callback) {
        mCommon = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_host_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DimenUtil.getScreenWidth(getContext());
        window.setAttributes(params);

        // Following and muting are offered only on another user's ordinary dynamic. For example
        // mine=false, notice=false, canConcern=true and muted=false show follow and both mute rows
        // and hide the lift row.
        boolean other = !mMine && !mNotice;
        ((AppCompatTextView) findViewById(R.id.tv_elite)).setText(mInElite ? "移除精华" : "加入精华");
        ((AppCompatTextView) findViewById(R.id.tv_top)).setText(mTop ? "取消置顶" : "置顶");
        ((AppCompatTextView) findViewById(R.id.tv_collect)).setText(mCollect ? "取消收藏" : "收藏");
        findViewById(R.id.tv_concern).setVisibility(other && mCanConcern ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_mute_3).setVisibility(other && !mMuted ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_mute_forever).setVisibility(other && !mMuted ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_relieve_mute).setVisibility(other && mMuted ? View.VISIBLE : View.GONE);
        // Hidden rows are bound as well, since a GONE view takes no taps. A row missing from this
        // list never reaches onClick.
        int[] ids = {R.id.tv_elite, R.id.tv_top, R.id.tv_concern, R.id.tv_mute_3, R.id.tv_mute_forever,
                R.id.tv_relieve_mute, R.id.tv_collect, R.id.tv_delete, R.id.tv_cancel};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Each callback branch returns without dismissing, leaving the close to the callback. Only
        // the break paths, taken when that callback is null, reach the dismiss below.
        switch (v.getId()) {
            case R.id.tv_elite:
                if (mElite != null) {
                    mElite.onElite(this);
                    return;
                }
                break;
            case R.id.tv_top:
                if (mTopCallback != null) {
                    mTopCallback.top(this);
                    return;
                }
                break;
            case R.id.tv_concern:
                if (mConcern != null) {
                    mConcern.onConcern(this);
                    return;
                }
                break;
            case R.id.tv_mute_3:
            case R.id.tv_mute_forever:
            case R.id.tv_relieve_mute:
                // The three mute rows share one callback, so a null MuteCallback makes all of them
                // just close the menu. When it is set, the row id picks the method.
                if (mMute != null) {
                    if (v.getId() == R.id.tv_mute_3) mMute.onMuteTemp(this);
                    else if (v.getId() == R.id.tv_mute_forever) mMute.onMuteForever(this);
                    else mMute.onCancel(this);
                    return;
                }
                break;
            // Collect, delete and cancel land here, as does any other id. With a CommonCallback
            // set, an unmatched id goes to onCancel.
            default:
                if (mCommon != null) {
                    if (v.getId() == R.id.tv_collect) mCommon.onCollect(this);
                    else if (v.getId() == R.id.tv_delete) mCommon.onDelete(this);
                    else mCommon.onCancel(this);
                    return;
                }
                break;
        }
        // Reached only when the tapped row had no callback.
        dismiss();
    }
}
