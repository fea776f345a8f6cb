/*
 * Screen that lists a star's roles handed over by the caller and lets the user rename, delete, add
 * or reload them through StarRoleModelImpl calls. initView injects the routed extras, then reads
 * the "mRoles" list, and only then builds the adapter over that list object, so the screen changes
 * through in-place edits to mRoles followed by a notify call. Every network call runs on an IO
 * thread and reports back on the main thread, where success changes mRoles and sets mRefresh. When
 * the back view is clicked with mRefresh set, a StarRoleEditEvent is posted so listeners can
 * reload.
 */
package com.yh.jiran.module.star.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.star.StarEditDialog;
import com.yh.jiran.eventbus.StarRoleEditEvent;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.view.adapter.RoleEditAdapter;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.ui.recycler.ThinDividerItemDecor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/star/RoleEditActivity")
public class RoleEditActivity extends MvpActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.recycler_label)
    RecyclerView recycler;
    @BindView(R.id.refresh_label)
    SwipeRefreshLayout refreshLayout;
    /**
     * Filled from the intent by ARouter injection in initView; used as the star id in every server
     * call here.
     */
    @Autowired
    String mStarId;
    @Autowired
    String starVisibility;

    private RoleEditAdapter mAdapter;
    /**
     * The list the adapter is constructed over; it must be set before initRecycler runs, and it is
     * changed only in place afterwards.
     */
    private ArrayList<LabelBean> mRoles;

    /**
     * Set after a successful add, rename or delete, but not after a plain reload; read on back to
     * decide whether to post StarRoleEditEvent.
     */
    private boolean mRefresh;

    @Override
    protected int setContent() {
        return R.layout.activity_role_manage_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before anything reads mStarId or starVisibility.
        ARouter.getInstance().inject(this);

        // RoleManageActivity sends its current role list under this key as a parcelable array
        // list.
        mRoles = getIntent().getExtras().getParcelableArrayList("mRoles");

        tvTitle.setText(getString(R.string.star_label_manage));

        // initRecycler must come before initEvent, because initEvent attaches listeners to
        // mAdapter, which initRecycler creates.
        initRecycler();
        initEvent();
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(this::updateStarRoles);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The role object is captured at click time, so both dialog callbacks act on this same
            // object.
            LabelBean role = mRoles.get(position);
            switch (view.getId()) {
                case R.id.iv_delete:
                    // Deletion asks for confirmation first; only the positive button sends the
                    // delete request (type "2").
                    new JrDialog(RoleEditActivity.this)
                            .title(getString(R.string.common_delete))
                            .message("确定要删除 " + mRoles.get(position).getRoleName() + "身份？")
                            .positive((dialog, which) -> editRole(role.getId(), "2", role.getRoleName(),
                                    new OnRoleEditListener() {
                                        @Override
                                        public void success() {
                                            mRefresh = true;
                                            dialog.dismiss();
                                            // Removes the row at the position captured when the
                                            // item was clicked, then redraws the whole list and
                                            // scrolls to the top.
                                            mRoles.remove(position);
                                            recycler.smoothScrollToPosition(0);
                                            mAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            // On a server refusal the dialog stays open and the
                                            // message is shown as a toast.
                                            toastError(msg);
                                        }
                                    })
                            )
                            .negative()
                            .show();
                    break;
                case R.id.iv_edit:
                    // Opens the name dialog prefilled with the current role name; the typed name s
                    // is sent as a rename (type "1").
                    new StarEditDialog(RoleEditActivity.this, 1, false, role.getRoleName())
                            .positive((dialog, s) -> editRole(role.getId(), "1", s,
                                    new OnRoleEditListener() {
                                        @Override
                                        public void success() {
                                            mRefresh = true;
                                            dialog.dismiss();
                                            // The name is changed on the shared role object, so
                                            // the adapter shows it without rebuilding mRoles.
                                            role.setRoleName(s);
                                            mAdapter.notifyDataSetChanged();
                                            mAdapter.notifyItemChanged(position);
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            // Rename failures show the server message inside the
                                            // still-open dialog rather than as a toast.
                                            dialog.showError(msg);
                                        }
                                    })
                            ).show();
                    break;
            }
        });
    }

    /**
     * Fetches the star's roles and swaps them into mRoles. The pull-to-refresh spinner is stopped
     * on both a server reply and a transport error.
     */
    private void updateStarRoles() {
        new StarRoleModelImpl()
                .getStarRoles(mStarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<JrDatas<LabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown only if the subscription is still live when it starts.
                        if (!d.isDisposed())
                            showLoading();
                    }

                    @Override
                    public void onNext(JrDatas<LabelBean> beanJrDatas) {
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                        // Code 0 means success; any other code toasts the server's msg and leaves
                        // the list unchanged.
                        if (beanJrDatas.code == 0)
                            refreshUi(beanJrDatas.data);
                        else
                            toastError(beanJrDatas.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                        // Transport errors go through toastError without a server message.
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null or empty result keeps the current roles on screen rather than clearing them.
     * Otherwise, for example, 3 old roles and 5 fetched ones leave mRoles holding exactly the 5
     * new ones.
     */
    private void refreshUi(List<LabelBean> data) {
        if (data == null || data.size() == 0)
            return;
        // Replaced in place so that mRoles stays the same object the adapter was built with.
        mRoles.clear();
        mRoles.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a vertical list with thin dividers and an adapter constructed over mRoles, so mRoles
     * must already be read from the intent.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        mAdapter = new RoleEditAdapter(mRoles);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new ThinDividerItemDecor(this, LinearLayoutManager.VERTICAL));
        mAdapter.bindToRecyclerView(recycler);

    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The event is posted only when something was changed here, so
                // RoleManageActivity's onRefreshFromEdit reloads its groups only in that case.
                if (mRefresh)
                    EventBus.getDefault().post(new StarRoleEditEvent());
                finish();
                break;
            case R.id.tv_add:
                // The third argument is true here and false on the rename path, which also passes
                // the current name; the confirmed name goes to newRole.
                new StarEditDialog(RoleEditActivity.this, 1, true)
                        .positive(this::newRole)
                        .show();
                break;
        }
    }

    /**
     * Creates a role with the star's visibility. On code 0 the role is inserted at the top and
     * only that row is notified; otherwise the dialog stays open and shows the server message.
     */
    private void newRole(StarEditDialog dialog, String newRoleName) {
        new StarRoleModelImpl()
                .addRole(mStarId, newRoleName, starVisibility)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<LabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed())
                            showLoading();
                    }

                    @Override
                    public void onNext(JrData<LabelBean> beanJrData) {
                        hideLoading();
                        if (beanJrData.code == 0) {
                            mRefresh = true;
                            dialog.dismiss();
                            // Index 0 puts the newest role first; notifyItemInserted must use the
                            // same index.
                            mRoles.add(0, beanJrData.data);
                            mAdapter.notifyItemInserted(0);
                        } else {
                            dialog.showError(beanJrData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // type "1" renames the role, "2" deletes it
    private void editRole(String roleId, String type, String roleName, OnRoleEditListener listener) {
        // Sends a rename or delete for one role and passes the outcome to the listener: success on
        // code 0, fail with the server message otherwise. Transport errors only toast and call
        // neither method, so any open dialog stays open.
        new StarRoleModelImpl()
                .editStarRole(roleId, type, roleName, mStarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<CommonData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed())
                            showLoading();
                    }

                    @Override
                    public void onNext(CommonData commonData) {
                        hideLoading();
                        if (commonData.code == 0)
                            listener.success();
                        else
                            listener.fail(commonData.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback pair for editRole. Each caller makes its local change (remove or rename) in
     * success, which runs only after the server accepted the change.
     */
    interface OnRoleEditListener {
        void success();

        void fail(String msg);
    }

}
