/*
 * Screen for handing a group's host role to another member. initView builds the member list, asks
 * the presenter for all members and separately fetches group info into mGroup. The presenter
 * answers through refreshUi, which filters the rows, clears any pick and redraws. A row tap stores
 * its index in mPosition, and the done button opens a confirm dialog whose positive button saves
 * the member in mChosen and asks the presenter to transfer. The success callback transferHost
 * sends the host-change messages, posts a refresh event and closes the screen.
 */
package com.yh.jiran.module.im.jie.group.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.SoftKeyUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.search.YSearchEdit;
import com.yh.jiran.eventbus.im.GroupRefreshEvent;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.group.present.RemoveManagementPresent;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.image.GlideLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 转让群主
 */
@Route(path = "/msg/TransferManagementActivity")
public class TransferGroupHostActivity extends MvpActivity implements
        ImContract.RemoveManagementView {
    @BindView(R.id.layout_nav)
    LinearLayout layoutNav;
    @BindView(R.id.edt_search)
    YSearchEdit edtSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;
    @BindView(R.id.recycler_member)
    RecyclerView recyclerMember;
    @BindView(R.id.layout_frame)
    FrameLayout layoutFrame;
    @BindView(R.id.tv_grey_fg)
    AppCompatTextView tvGreyFg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    /**
     * Filled by the generated ARouter injector from the mGroupId intent extra; null if the extra
     * is absent.
     */
    @Autowired
    String mGroupId;

    private RemoveManagementAdapter mAdapter;
    //被选中人员位置
    private int mPosition = -1;
    // The member whose transfer was confirmed; a reload while it runs leaves it in place.
    private GroupUserBean mChosen;
    //上一步是搜索完毕
    private boolean mInSearch;

    /**
     * Rows shown in the list; refreshUi clears and refills it, and mPosition indexes into it.
     */
    private List<GroupUserBean> mDatas = new ArrayList<>();
    /**
     * Set only when getGroupInfo gets code 0; it stays null otherwise, and transferHost then sends
     * an empty group name.
     */
    private GroupInfoBean mGroup;
    private ImContract.RemoveManagementPresent mPresenter;

    @Override
    protected int setContent() {
        return R.layout.activity_remove_management;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        super.initView();
        // Injection has to run before mGroupId is used by updateData and getGroupInfo below.
        ARouter.getInstance().inject(this);

        mPresenter = new RemoveManagementPresent(this);

        tvTitle.setText(getString(R.string.im_group_choose_member));
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText(getString(R.string.common_done));
        tvOperate.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        // The done button starts grey and non-clickable; the row click listener enables it once a
        // member is picked.
        tvOperate.setClickable(false);

        //初始化列表
        initList();
        //初始化搜索
        initSearch();
        //初始化子控件
        initClick();

        mPresenter.updateData(mGroupId, "");
        getGroupInfo();

        // The keyboard is hidden 200 ms later, through a Handler on the current thread's looper,
        // rather than at once.
        new Handler().postDelayed(() ->
                SoftKeyUtil.hideSoftKeyboard(this, edtSearch), 200L);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // initList must run before initClick, which sets its listener on this adapter.
        mAdapter = new TransferGroupHostActivity.RemoveManagementAdapter(R.layout.show_remoce_list_item, mDatas);
        recyclerMember.setLayoutManager(manager);
        recyclerMember.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerMember);
        recyclerMember.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * 初始化搜索
     */
    private void initSearch() {
        edtSearch.setOnEditorActionListener((view, i, event) -> {
            // Only the keyboard's search action starts a query with the typed text; returning true
            // consumes it, while any other action returns false and keeps its default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                mPresenter.updateData(mGroupId, edtSearch.getText().toString());
                tvGreyFg.setVisibility(View.GONE);
                SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
                return true;
            }
            return false;
        });
    }

    /**
     * 初始化子控件
     */
    private void initClick() {
        // The lambda's mPosition is the tapped row index and shadows the field, so this.mPosition
        // is the previous pick. Example: with field 2, a tap on 5 clears row 2's check and marks
        // row 5; with field -1, a tap on 3 marks row 3; with field 2, a tap on 2 falls through
        // both branches and changes nothing.
        mAdapter.setOnItemClickListener((adapter, view, mPosition) -> {
            //被选中
            tvOperate.setClickable(true);
            tvOperate.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textChosen));

            //切换选中项
            if ((this.mPosition != mPosition) & (this.mPosition != -1)) {
                // The previous row may be off screen, in which case getViewByPosition gives null
                // and only the new row is marked; convert redraws the check from mPosition when
                // rows are rebound.
                ImageView previous = (ImageView) adapter.getViewByPosition(this.mPosition, R.id.iv_remove_checked);
                ImageView now = (ImageView) adapter.getViewByPosition(mPosition, R.id.iv_remove_checked);
                if (previous != null) {
                    previous.setVisibility(View.INVISIBLE);
                }
                now.setVisibility(View.VISIBLE);
                now.setImageResource(R.drawable.ic_remove_checked);
                this.mPosition = mPosition;
            } else if (this.mPosition == -1) {
                //首次选中
                ImageView now = (ImageView) adapter.getViewByPosition(mPosition, R.id.iv_remove_checked);
                now.setVisibility(View.VISIBLE);
                now.setImageResource(R.drawable.ic_remove_checked);
                this.mPosition = mPosition;
            }
        });
    }

    @OnClick({R.id.edt_search, R.id.tv_cancel, R.id.tv_grey_fg, R.id.tv_operate, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_search:
                searchReady();
                break;
            case R.id.tv_cancel:
            case R.id.tv_grey_fg:
                searchCancel();
                break;
            case R.id.tv_operate:
                //列表刷新后没有选中人员
                if (mPosition < 0 || mPosition >= mDatas.size()) {
                    break;
                }
                // The member is captured now, so the dialog acts on this row even if the list
                // reloads before the user confirms.
                GroupUserBean chosen = mDatas.get(mPosition);
                new JrDialog(this)
                        .title("移交管理权限")
                        .message("确定将聊天室管理权限移交给 " + chosen.getUserName() + " ？移交后，你将自动放弃房主身份")
                        .positive((di, i) -> {
                            di.dismiss();
                            // mChosen is set before the request so that the success callback can
                            // name the new host in the group notice.
                            mChosen = chosen;
                            mPresenter.transferHost(mGroupId, chosen.getUserId());
                        }).negative().show();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUi(List<GroupUserBean> members, String keyWord) {
        // A non-empty keyword marks the list as a search result, which makes searchCancel reload
        // the full list later.
        mInSearch = !TextUtils.isEmpty(keyWord);
        // Old indices don't match the new rows, so the pick is cleared. tvOperate keeps its
        // enabled look, and the range check in onViewClicked is what stops a transfer with nothing
        // picked.
        mPosition = -1;

        mDatas.clear();
        // Emptiness is checked before filtering, so a list whose every row is filtered out still
        // shows the recycler rather than tvNull.
        if (members == null || members.size() == 0) {
            tvNull.setVisibility(View.VISIBLE);
            recyclerMember.setVisibility(View.GONE);
        } else {
            tvNull.setVisibility(View.GONE);
            recyclerMember.setVisibility(View.VISIBLE);
            // Walking from the end keeps the indices of rows not yet visited valid after a
            // removal. Rows with identity 1 or status 3 are dropped, and members itself is changed
            // in place.
            for (int i = members.size() - 1; i >= 0; i--) {
                if ("1".equals(members.get(i).getGroupIdentity())
                        || "3".equals(members.get(i).getStatus())) {
                    members.remove(members.get(i));
                }
            }
            mDatas.addAll(members);
        }
        mAdapter.notifyDataSetChanged();
        // The first loop already removed every identity 1 row from members, so this pass removes
        // nothing more and mDatas is refilled with the same filtered list.
        if (members != null && members.size() > 0) {
            mDatas.clear();
            for (int i = members.size() - 1; i >= 0; i--) {
                if ("1".equals(members.get(i).getGroupIdentity())) {
                    members.remove(i);
                }
            }
            mDatas.addAll(members);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void transferHost(String userId) {
        ToastUtil.show(this, "转让成功");
        // The group name falls back to getGroupNameAll when getGroupName is empty, and to an empty
        // string while mGroup is null.
        JrMessageUtils.sendBecomeHostJsonStr(userId, mGroup == null ? ""
                : TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName(), mGroupId);
        // The notice names the member picked; the plain group's info page ("2") reloads.
        JrMessageUtils.sendGroupNotification(mGroupId, mChosen.getUserName() + " 成为了房主", null);
        EventBus.getDefault().post(new GroupRefreshEvent("2"));
        InfoEngine.updateGroupAndUserInfo(mGroupId);
        finish();
    }

    /**
     * 发起搜索
     */
    private void searchReady() {
        // Hides the nav bar and shows the cancel text and the grey overlay; a tap on either of
        // those two reaches searchCancel through onViewClicked.
        layoutNav.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvGreyFg.setVisibility(View.VISIBLE);
    }

    /**
     * 取消搜索
     */
    private void searchCancel() {
        layoutNav.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvGreyFg.setVisibility(View.GONE);
        // Clearing the text reloads nothing by itself; the reload below runs only when the last
        // list came from a keyword search, so cancelling with no prior search makes no request.
        edtSearch.setText("");
        SoftKeyUtil.hideSoftKeyboard(this, edtSearch);

        if (mInSearch) {
            mPresenter.updateData(mGroupId, "");
        }
    }

    /**
     * task:获取群信息
     */
    @SuppressLint("CheckResult")
    private void getGroupInfo() {
        // Runs the request on the io scheduler and handles the reply on the main thread; a
        // non-zero code or an error leaves mGroup unchanged, since the error handler is empty.
        NetWorks.getMessageApi().getGroupInfo(
                BodyCreator.get("groupId", mGroupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(data -> {
                    if (data.code == 0) {
                        mGroup = data.data;
                    }
                }, throwable -> {
                });
    }

    /**
     * class:显示列表adapter
     */
    public class RemoveManagementAdapter extends BaseQuickAdapter<GroupUserBean, BaseViewHolder> {

        public RemoveManagementAdapter(int layoutResId, @Nullable List<GroupUserBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupUserBean item) {
            ImageView ivHead = helper.getView(R.id.iv_remove_member_image);
            helper.setText(R.id.tv_remove_member_name, item.getUserName());
            // Each row shows the name and avatar. The check mark follows mPosition here and is also
            // toggled directly in the click handler.
            GlideLoader.loadUser(mContext, item.getUserImg(), ivHead);
            ImageView ivChecked = helper.getView(R.id.iv_remove_checked);
            // getLayoutPosition counts header rows, so subtracting getHeaderLayoutCount gives the
            // data index; with no headers, the row at position 4 is checked when mPosition is 4.
            // Recycled rows therefore don't keep a stale check mark.
            boolean checked = helper.getLayoutPosition() - getHeaderLayoutCount() == mPosition;
            ivChecked.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            ivChecked.setImageResource(R.drawable.ic_remove_checked);
        }
    }
}
