/*
 * Shows a bottom-anchored dialog card for one member of a star (a group), with portrait, name,
 * intro, labels, follow, private chat and user-home actions. When the dialog is opened in host
 * view it also offers mute controls and lets the host edit the member's role labels. Each action
 * runs asynchronously: network calls report through JrNetCallback or RxJava observers on the main
 * thread. These responses update the views, change the shared StarUserBean in place and post a
 * StarMemberRefreshEvent carrying the list position, so the screen that opened the dialog can
 * refresh that row. The edit flow goes editReady, then the host toggles roles, then submit calls
 * sendRoleEdit, and on success editDone.
 */
package com.yh.jiran.module.star.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.eventbus.StarMemberRefreshEvent;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.star.view.adapter.LabelAdapter;
import com.yh.jiran.module.star.view.adapter.LabelEditAdapter;
import com.yh.jiran.module.user.model.UserHomeModel;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.recycler.FlowLayoutManager;
import com.yh.ui.utils.DimenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds its whole layout in the constructor and rebuilds its state again in show(), so every show
 * reflects the current fields of the StarUserBean it was given.
 */
public class StarMemberDialog extends Dialog {
    /**
     * 群主是否
     */
    private boolean mHostView;
    /**
     * The same object as mContext, cast so the dialog can show loading and toasts; the constructor
     * throws ClassCastException if the context is not an MvpActivity.
     */
    private MvpActivity mActivity;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.recycler_label)
    RecyclerView recyclerLabel;
    @BindView(R.id.tv_concern)
    AppCompatTextView tvConcern;
    @BindView(R.id.tv_concerned)
    AppCompatTextView tvConcerned;
    @BindView(R.id.tv_chat)
    AppCompatTextView tvChat;
    @BindView(R.id.tv_mute_3)
    AppCompatTextView tvMute3;
    @BindView(R.id.tv_mute_forever)
    AppCompatTextView tvMuteForever;
    @BindView(R.id.tv_mute_relieve)
    AppCompatTextView tvMuteRelieve;
    @BindView(R.id.layout_mute)
    LinearLayout layoutMute;
    @BindView(R.id.recycler_edit)
    RecyclerView recyclerEdit;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.tv_user_home)
    AppCompatTextView tvUserHome;
    @BindView(R.id.tv_desc)
    AppCompatTextView tvDesc;
    @BindView(R.id.div)
    View div;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.layout_operation)
    LinearLayout layoutOperation;
    /**
     * Shows the member's current labels plus one trailing "edit" sentinel entry.
     */
    private LabelAdapter mLabelAdapter;
    /**
     * Shows every role of the star as a checkable chip while the dialog is in edit mode.
     */
    private LabelEditAdapter mEditAdapter;
    /**
     * A private list, but the LabelBean objects are the caller's, so toggling check here also
     * changes the caller's beans.
     */
    private List<LabelBean> mStarRoles = new ArrayList<>();
    private Context mContext;
    /**
     * Shared with the caller; successful actions write the status and label back into it before
     * posting the refresh event.
     */
    private StarUserBean mStarUser;
    /**
     * Stays null until getUserData succeeds; concern() does nothing while it is null.
     */
    private UserBean mUserBean;
    private String mStarId;
    private String mStarName;
    /**
     * Role names split from the comma-joined label string, always ending with the "edit" sentinel.
     */
    private List<String> mUserLabels;
    /**
     * Passed unchanged in every StarMemberRefreshEvent so the receiver knows which row changed.
     */
    private int mPosition;
    /**
     * True when the shown member is the logged-in account; it hides the chat action.
     */
    private boolean mSelf;

    /**
     * Copies the role list, stores the arguments and inflates and configures the views right away,
     * so the fields must be set before init() runs.
     */
    public StarMemberDialog(@NonNull Context context, int themeResId, String starId, String starName, List<LabelBean> starRoles, boolean hostView, StarUserBean starUser, int position) {
        super(context, themeResId);
        mContext = context;
        mStarId = starId;
        mStarName = starName;
        mStarRoles.clear();
        mStarRoles.addAll(starRoles);
        mActivity = (MvpActivity) mContext;
        mHostView = hostView;
        mStarUser = starUser;
        mPosition = position;
        init();
    }

    /**
     * Uses the app's JrDialogStyle theme.
     */
    public StarMemberDialog(@NonNull Context context, String starId, String starName, List<LabelBean> roles, boolean hostView, StarUserBean starUser, int position) {
        this(context, R.style.JrDialogStyle, starId, starName, roles, hostView, starUser, position);
    }

    /**
     * ButterKnife must bind before config(), because config() writes to the bound views.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_star_member_layout, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        config();
    }

    /**
     * Runs once from init() and again from each show(), so it refetches the user data and rebuilds
     * both recyclers every time.
     */
    private void config() {
        setCancelable(true);
        // Compares the logged-in user id with the member id as strings; two nulls would also count
        // as equal.
        mSelf = TextUtils.equals(AccountManager.getInstance().current().getUserId(), mStarUser.getId());
        // Starts the asynchronous profile fetch; the follow buttons stay in their layout defaults
        // until it returns.
        getUserData(mStarUser.getId());
        tvName.setText(mStarUser.getUserName());
        GlideLoader.loadUserCircle(mContext, mStarUser.getUserImg(), ivPortrait);
        //是否显示标签编辑按钮
        recyclerLabel.setVisibility(mHostView ? View.VISIBLE : View.INVISIBLE);
        //是否显示禁言
        layoutMute.setVisibility(mHostView ? View.VISIBLE : View.GONE);
        //个人简介
        tvDesc.setText(TextUtils.isEmpty(mStarUser.getUserIntroduct()) ? mContext.getString(R.string.user_home_desc_default) : mStarUser.getUserIntroduct());
        //自己不能私聊自己
        tvChat.setVisibility(mSelf ? View.GONE : View.VISIBLE);
        //禁言状态ui
        setMuteUi(mStarUser.getStatus());
        //标签初始化
        initRecycler();
    }

    /**
     * Sets up both flow-layout lists and their click handlers; the label list can switch the
     * dialog into edit mode.
     */
    private void initRecycler() {
        //用户标签recycler
        recyclerLabel.setLayoutManager(new FlowLayoutManager(mContext, true));
        // An empty or null label string gives no labels; otherwise "a,b" splits into ["a","b"],
        // wrapped in a mutable list so later add and clear calls work.
        if (TextUtils.isEmpty(mStarUser.getLable()))
            mUserLabels = new ArrayList<>();
        else
            mUserLabels = new ArrayList<>(Arrays.asList(mStarUser.getLable().split(",")));
        // The sentinel is appended after the real labels, so with labels "a,b" the list becomes
        // ["a","b","edit"].
        mUserLabels.add("edit");
        mLabelAdapter = new LabelAdapter(mUserLabels, true);
        recyclerLabel.setAdapter(mLabelAdapter);
        recyclerLabel.setFocusableInTouchMode(false);
        recyclerLabel.setNestedScrollingEnabled(false);
        recyclerLabel.requestFocus();
        mLabelAdapter.bindToRecyclerView(recyclerLabel);
        // Only a click on the tv_edit child of an item of view type 2 opens edit mode; clicks on
        // other items are ignored.
        mLabelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter.getItemViewType(position) == 2 && view.getId() == R.id.tv_edit) {
                editReady();
            }
        });
        //编辑recycler
        recyclerEdit.setLayoutManager(new FlowLayoutManager(mContext, true));
        // The adapter receives mStarRoles itself, so flipping check on its beans changes what the
        // adapter renders after a notify.
        mEditAdapter = new LabelEditAdapter(mStarRoles);
        recyclerEdit.setAdapter(mEditAdapter);
        recyclerEdit.setNestedScrollingEnabled(false);
        mEditAdapter.bindToRecyclerView(recyclerEdit);
        // Toggles both the checked view and the bean's check flag, so sendRoleEdit later reads the
        // same choice the user sees.
        mEditAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppCompatCheckedTextView check = (AppCompatCheckedTextView) adapter.getViewByPosition(position, R.id.check);
            LabelBean starRole = mStarRoles.get(position);
            if (starRole.check) {
                check.setChecked(false);
                starRole.check = false;
            } else {
                check.setChecked(true);
                starRole.check = true;
            }
        });
    }


    /**
     * 编辑准备
     */
    private void editReady() {
        tvChat.setVisibility(View.GONE);
        recyclerLabel.setVisibility(View.GONE);
        div.setVisibility(View.GONE);
        layoutOperation.setVisibility(View.GONE);
        layoutEdit.setVisibility(View.VISIBLE);
        // With no roles defined for the star, a placeholder text replaces the role list.
        if (mStarRoles == null || mStarRoles.size() == 0) {
            tvNull.setVisibility(View.VISIBLE);
            recyclerEdit.setVisibility(View.GONE);
        } else {
            tvNull.setVisibility(View.GONE);
            recyclerEdit.setVisibility(View.VISIBLE);
        }
        // The checkmarks are re-derived from the labels every time edit mode opens, so unsaved
        // toggles from an earlier edit are discarded.
        refreshRecyclerEdit();
    }

    /**
     * recycler编辑刷新
     */
    private void refreshRecyclerEdit() {
        // A role is checked exactly when its name equals one of the current labels; for labels
        // ["a","edit"] and roles a and b, only a is checked.
        for (LabelBean starRole : mStarRoles) {
            starRole.check = false;
            for (String userLabel : mUserLabels) {
                if (userLabel.equals(starRole.roleName)) starRole.check = true;
            }
        }
        mEditAdapter.notifyDataSetChanged();
    }

    /**
     * 编辑完成
     */
    private void editDone() {
        // Restores the read-only layout; chat stays hidden when the member is the current user.
        tvChat.setVisibility(mSelf ? View.GONE : View.VISIBLE);
        recyclerLabel.setVisibility(View.VISIBLE);
        div.setVisibility(View.VISIBLE);
        layoutOperation.setVisibility(View.VISIBLE);
        layoutEdit.setVisibility(View.GONE);
        refreshRecyclerLabel();
    }

    /**
     * recyclerlabel编辑刷新
     */
    private void refreshRecyclerLabel() {
        // Rebuilds the labels from the checked roles in role order, not from the order in which
        // the user typed them.
        mUserLabels.clear();
        for (LabelBean starRole : mStarRoles) {
            if (starRole.check)
                mUserLabels.add(starRole.getRoleName());
        }
        // The sentinel is re-added so the edit entry stays last.
        mUserLabels.add("edit");
        mLabelAdapter.notifyDataSetChanged();
    }

    private void setConcernUi(UserBean bean) {
        // Only the string "1" counts as already followed; any other value, including null, shows
        // the follow button.
        boolean concern = TextUtils.equals("1", bean.isConcern);
        tvConcern.setVisibility(concern ? View.GONE : View.VISIBLE);
        tvConcerned.setVisibility(concern ? View.VISIBLE : View.GONE);
    }

    private void setMuteUi(String status) {
        // Status "1" shows the two mute buttons; any other status is treated as muted and shows
        // only the release button.
        if (TextUtils.equals("1", status)) {
            //状态未禁言
            tvMute3.setVisibility(View.VISIBLE);
            tvMuteForever.setVisibility(View.VISIBLE);
            tvMuteRelieve.setVisibility(View.GONE);
        } else {
            tvMute3.setVisibility(View.GONE);
            tvMuteForever.setVisibility(View.GONE);
            tvMuteRelieve.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes clicks for all ButterKnife-bound actions; the tv_edit label click is handled
     * separately inside initRecycler.
     */
    @OnClick({R.id.btn_submit, R.id.tv_chat, R.id.tv_concern, R.id.tv_mute_3, R.id.tv_mute_forever, R.id.tv_mute_relieve, R.id.tv_user_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                //编辑完成
                sendRoleEdit();
                break;
            case R.id.tv_chat:
                // The chat only opens inside the callback of requestPhoneBind, so its steps run
                // only when that callback is invoked.
                AccountManager.getInstance().requestPhoneBind(() -> {
                    RongIM.getInstance().startPrivateChat(mContext, mStarUser.getId(), mStarUser.getUserName());
                    InfoEngine.writeUserInfo(mUserBean);
                    // Posted as sticky so a subscriber registered later still receives it.
                    EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());
                });
                break;
            case R.id.tv_concern:
                concern();
                break;
            case R.id.tv_mute_3:
                mute3();
                break;
            case R.id.tv_mute_forever:
                muteForever();
                break;
            case R.id.tv_mute_relieve:
                relieveMute();
                break;
            case R.id.tv_user_home:
                Jumper.toUserHome(mStarUser.getId());
                break;
        }
    }

    /**
     * 禁言3天
     */
    private void mute3() {
        // Opens a confirmation first; the mute request is sent only from the positive button, with
        // code "2" paired with the three-day message.
        new JrDialog(mContext)
                .title("禁言")
                .message("确定要将 " + mStarUser.getUserName() + " 禁言3天吗？")
                .negative()
                .positive((dialog, which) -> CommonApi.mute(mStarId, mStarUser.getId(), "2", new JrNetCallback() {
                    @Override
                    public void success() {
                        mActivity.toastError("您已将 " + mStarUser.getUserName() + " 禁言3天，3天后自动解除");
                        // Updates the shared bean before setMuteUi, so the bean and the buttons
                        // agree after success.
                        mStarUser.setStatus("2");
                        setMuteUi("2");
                        dialog.dismiss();
                        JrMessageUtils.sendStarMute(mStarUser.getId(), mStarName, mStarId, "3天");
                        mStarUser.setStatus("2");
                        // Lets the member list update this row without reloading it.
                        EventBus.getDefault().post(new StarMemberRefreshEvent(mPosition, mStarUser));
                    }

                    @Override
                    public void fail(String msg) {
                        mActivity.toastError(msg);
                    }

                    @Override
                    public void error(String msg) {
                        mActivity.toastError("");
                    }
                })).show();
    }

    /**
     * 永久禁言
     */
    private void muteForever() {
        // Same flow as mute3, but it sends code "3" and "永久" as the duration text.
        new JrDialog(mActivity)
                .title("禁言")
                .message("确定要将 " + mStarUser.getUserName() + " 永久禁言吗？")
                .negative()
                .positive((dialog, which) -> CommonApi.mute(mStarId, mStarUser.getId(), "3", new JrNetCallback() {
                    @Override
                    public void success() {
                        mActivity.toastError("您已将 " + mStarUser.getUserName() + " 永久禁言");
                        setMuteUi("3");
                        dialog.dismiss();
                        JrMessageUtils.sendStarMute(mStarUser.getId(), mStarName, mStarId, "永久");
                        mStarUser.setStatus("3");
                        EventBus.getDefault().post(new StarMemberRefreshEvent(mPosition, mStarUser));
                    }

                    @Override
                    public void fail(String msg) {
                        mActivity.toastError(msg);
                    }

                    @Override
                    public void error(String msg) {
                        mActivity.toastError("");
                    }
                })).show();
    }

    /**
     * 解除禁言
     */
    private void relieveMute() {
        // Uses a separate release endpoint; on success the status returns to "1", which setMuteUi
        // shows as not muted.
        new JrDialog(mActivity)
                .title("禁言")
                .message("确定要解除 " + mStarUser.getUserName() + " 的禁言吗？")
                .negative()
                .positive((dialog, which) -> CommonApi.relieveMute(mStarId, mStarUser.getId(), new JrNetCallback() {
                    @Override
                    public void success() {
                        mActivity.toastError("您已将 " + mStarUser.getUserName() + " 解除禁言");
                        // Switches the buttons back to the two mute options.
                        setMuteUi("1");
                        dialog.dismiss();
                        JrMessageUtils.sendRelieveStarMute(mStarUser.getId(), mStarName, mStarId);
                        mStarUser.setStatus("1");
                        EventBus.getDefault().post(new StarMemberRefreshEvent(mPosition, mStarUser));
                    }

                    @Override
                    public void fail(String msg) {
                        mActivity.toastError(msg);
                    }

                    @Override
                    public void error(String msg) {
                        mActivity.toastError("");
                    }
                })).show();
    }

    /**
     * 关注用户
     */
    private void concern() {
        // Guards against clicks made before the profile fetch has filled mUserBean.
        if (mUserBean == null) return;
        CommonApi.concernUser(mUserBean.id, new JrNetCallback() {
            @Override
            public void success() {
                // Flips the buttons directly instead of refetching the profile, then notifies the
                // followed user.
                tvConcern.setVisibility(View.GONE);
                tvConcerned.setVisibility(View.VISIBLE);
                JrMessageUtils.sendConcernUser(mUserBean.id);
            }

            @Override
            public void fail(String msg) {
                mActivity.toastError(msg);
            }

            @Override
            public void error(String msg) {
                mActivity.toastError("关注失败");
            }
        });
    }

    /**
     * 获取用户数据
     */
    private void getUserData(String userId) {
        // Fetches on the io scheduler and delivers on the main thread, so the callbacks may touch
        // views.
        new UserHomeModel().getUserData(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // A loading indicator is shown per request and hidden in both onNext and
                        // onError.
                        if (!disposable.isDisposed())
                            mActivity.showLoading();
                    }

                    @Override
                    public void onNext(JrData<UserBean> data) {
                        mActivity.hideLoading();
                        // Code 0 marks success; only then is mUserBean stored and the follow state
                        // drawn.
                        if (data.code == 0) {
                            mUserBean = data.data;
                            setConcernUi(data.data);
                        } else
                            mActivity.toastError(data.msg);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mActivity.hideLoading();
                        mActivity.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 用户标签编辑
     */
    private void sendRoleEdit() {
        // Joins the ids and names of checked roles; checked roles 5 "a" and 8 "b" give "5,8," and
        // "a,b," before trimming.
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (LabelBean starRole : mStarRoles) {
            if (starRole.check) {
                ids.append(starRole.id).append(",");
                names.append(starRole.roleName).append(",");
            }
        }
        //去掉末尾的逗号
        String sending = !TextUtils.isEmpty(ids) ? ids.substring(0, ids.length() - 1) : "";
        // Trimming only when non-empty turns "a,b," into "a,b" and leaves an empty builder as "",
        // which clears every role.
        String sendingNames = !TextUtils.isEmpty(names) ? names.substring(0, names.length() - 1) : "";
        // Only the ids are sent; the names are kept locally to write back into the bean on
        // success.
        new StarRoleModelImpl().editUserRoles(mStarUser.getId(), sending, mStarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (!disposable.isDisposed())
                            mActivity.showLoading();
                    }

                    @Override
                    public void onNext(CommonData data) {
                        mActivity.hideLoading();
                        if (data.code == 0) {
                            // Leaves edit mode only after the server accepts; on failure the
                            // dialog stays in edit mode with the toggles kept.
                            editDone();
                            // Storing the names lets the next config() call, triggered by show(),
                            // rebuild the same labels from the bean.
                            mStarUser.setLable(sendingNames);
                            EventBus.getDefault().post(new StarMemberRefreshEvent(mPosition, mStarUser));
                        } else {
                            mActivity.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mActivity.hideLoading();
                        mActivity.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void show() {
        // Re-runs config() so a dialog shown again starts out of edit mode with fresh data.
        config();
        super.show();
        // The window attributes are applied after super.show(), once the dialog window exists.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Fifty less than the screen width reported by DimenUtil, leaving a small gap at each
        // side.
        params.width = DimenUtil.getScreenWidth(mContext) - 50;
        // verticalMargin is a fraction of the screen height, so 0.01 lifts the bottom-aligned card
        // by about one percent.
        params.verticalMargin = 0.01f;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(params);
    }
}
