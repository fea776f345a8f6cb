/*
 * A screen for picking users from a list and either putting them in a new group or inviting them
 * to an existing one. On setup it injects the routed extras, wires up the list, search and click
 * handlers, and then asks the presenter for the full list with an empty keyword. The presenter
 * answers through refreshUi. Tapping rows toggles each bean's check flag and the shared mUserIds
 * set, and that set drives the done button. Done either asks the presenter to create a group or
 * fetches group info and passes it to sendGroupInvite, which messages every selected id and closes
 * the screen.
 */
package com.yh.jiran.module.im.jie.group.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SoftKeyUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.search.YSearchEdit;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.group.present.AddGroupMemberPresenterImpl;
import com.yh.jiran.module.im.jie.group.view.Adapter.AddGroupMemberAdapter;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * describe: 新增聊天成员
 */
@Route(path = "/msg/addChatMemberActivity")
public class AddGroupMemberActivity extends MvpActivity implements ImContract.AddChatMemberView {

    @BindView(R.id.layout_nav)
    LinearLayout layoutNav;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.edt_search)
    YSearchEdit edtSearch;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;
    @BindView(R.id.recycler_fans)
    RecyclerView recyclerFans;
    @BindView(R.id.tv_grey_fg)
    AppCompatTextView tvGreyFg;
    @BindView(R.id.layout_frame)
    FrameLayout layoutFrame;

    /**
     * Filled by ARouter in initView from the intent extra of the same name, and null if none was
     * passed. An empty or null value puts the screen in create-group mode.
     */
    @Autowired
    String mGroupId;
    @Autowired
    String mUserId;
    /**
     * Comma-separated ids to hide from the list. For example, "7,9" removes the rows whose id
     * equals "7" or "9" exactly, with no trimming of spaces.
     */
    @Autowired
    String mInIds;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<UserBean> mDatas = new ArrayList<>();

    private AddGroupMemberAdapter mAdapter;

    private ImContract.AddGroupMemberPresenter mPresenter;
    /**
     * True when the list on screen came from a non-empty keyword. searchCancel reloads only in
     * that case.
     */
    private boolean mInSearch;

    /**
     * Ids of the checked rows. Its size is the count shown on the done button, and the set is
     * emptied whenever a new list arrives.
     */
    private Set<String> mUserIds = new HashSet<>();

    @Override
    protected void initView() {
        super.initView();
        // This must run before anything reads mGroupId, mUserId or mInIds.
        ARouter.getInstance().inject(this);

        tvTitle.setText(getString(R.string.im_choose_fans));

        initList();
        initSearch();
        initClick();

        // The presenter is created after initList so that its refreshUi callback finds mAdapter
        // ready. An empty keyword requests the unfiltered list.
        mPresenter = new AddGroupMemberPresenterImpl(this);
        mPresenter.updateData("");

        // The hide is posted with a 200 ms delay, so it runs after this setup pass rather than
        // during it.
        new Handler().postDelayed(() -> SoftKeyUtil.hideSoftKeyboard(this, edtSearch), 200);
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerFans.setLayoutManager(manager);

        mAdapter = new AddGroupMemberAdapter(R.layout.add_member_list_item, mDatas, this);
        recyclerFans.setAdapter(mAdapter);
        // Binding lets getViewByPosition in the click handler find the row's child views.
        mAdapter.bindToRecyclerView(recyclerFans);

        recyclerFans.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void initClick() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The checkbox is updated directly instead of notifying the adapter. bean.check
            // mirrors it so a rebound row shows the same state.
            AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) mAdapter.getViewByPosition(position, R.id.check);

            UserBean bean = mDatas.get(position);
            if (bean.check) {
                checkedTextView.setChecked(false);
                bean.check = false;
                // Example: tapping an unchecked row with id "5" adds "5" and shows "(1)", and
                // tapping it again removes it and disables done.
                mUserIds.remove(bean.id);
            } else {
                checkedTextView.setChecked(true);
                bean.check = true;
                mUserIds.add(bean.id);
            }
            refreshOperation();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_user_image:
                    // Only the avatar child opens that user's home page. Clicks on other children
                    // fall through and are ignored.
                    Jumper.toUserHome(mDatas.get(position).id);
                    break;
                default:
                    break;
            }
        });
    }

    private void refreshOperation() {
        // Example: three selected ids give the done text followed by "(3)" in blue, enabled. Zero
        // gives the plain text in grey, disabled.
        if (mUserIds.size() > 0) {
            String countText = "(" + mUserIds.size() + ")";
            tvOperate.setText(getString(R.string.common_done).concat(countText));
            tvOperate.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            tvOperate.setEnabled(true);
        } else {
            tvOperate.setTextColor(ContextCompat.getColor(this, R.color.colorGrey3));
            tvOperate.setText(getString(R.string.common_done));
            tvOperate.setEnabled(false);
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_back, R.id.tv_operate, R.id.edt_search, R.id.tv_cancel, R.id.tv_grey_fg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_search:
                searchReady();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
            case R.id.tv_grey_fg:
                searchCancel();
                break;
            case R.id.tv_operate:
                // With no group id, the selected members go into a new group. The values "2" and
                // mUserId are passed to the presenter as they are.
                if (TextUtils.isEmpty(mGroupId)) {
                    mPresenter.createNormalGroup("2", mUserId);
                } else {
                    // For an existing group, its current info is fetched first, because every
                    // invite message carries its id, image, name, intro and type. bindToLifecycle
                    // stops the result from arriving after the screen is gone.
                    NetWorks.getMessageApi()
                            .getGroupInfo(BodyCreator.get("groupId", mGroupId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this.bindToLifecycle())
                            .subscribe(data -> {
                                // A code of 0 means success. Any other code shows the server's
                                // msg, and a network failure shows a toast with empty text.
                                if (data.code == 0) {
                                    sendGroupInvite(data.data);
                                } else {
                                    toastError(data.msg);
                                }
                            }, throwable -> toastError(""));
                }
                break;
            default:
                break;
        }
    }

    private void initSearch() {
        edtSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Only the keyboard's search action runs a query, and returning true consumes it. The
            // grey overlay is hidden, but the cancel button stays visible so the search can be
            // cleared.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPresenter.updateData(edtSearch.getText().toString());
                tvGreyFg.setVisibility(View.GONE);
                SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
                return true;
            }
            return false;
        });
    }

    @Override
    public void refreshUi(List<UserBean> list, String keyword) {
        // Every new list drops the previous selection and resets the done button, even when the
        // list is unchanged.
        mUserIds.clear();
        refreshOperation();
        // Filtering removes items from the caller's list in place, so that list must be mutable.
        // Hidden ids never reach mDatas.
        filterMembers(list);
        mInSearch = !TextUtils.isEmpty(keyword);
        mDatas.clear();
        // A null list, or one emptied by filtering, shows the empty-state text instead of the
        // list.
        if (list != null && list.size() > 0) {
            recyclerFans.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            recyclerFans.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
        }
    }

    private void filterMembers(List<UserBean> list) {
        if (list != null && !TextUtils.isEmpty(mInIds)) {
            // Trace with mInIds "7,9" and list ids [7,9,5]: at i=0, 7 is removed and i drops to
            // -1, then becomes 0. At i=0 again, 9 is removed. At i=0, 5 is kept, leaving [5].
            List<String> listIds = Arrays.asList(mInIds.split(","));
            for (int i = 0; i < list.size(); i++) {
                if (listIds.contains(list.get(i).id)) {
                    list.remove(i);
                    // stay on this index, the next element has moved into it
                    i--;
                }
            }
        }
    }

    @Override
    protected int setContent() {
        return R.layout.activity_add_member_layout;
    }

    public String getLookUserId() {
        // Returns mUserId in create mode, and otherwise the logged-in account's user id.
        return TextUtils.isEmpty(mGroupId) ? mUserId : AccountManager.getInstance().current().getUserId();
    }

    @Override
    public void sendGroupInvite(GroupInfoBean bean) {
        // One private message is sent to each selected id. The image and name fall back to the
        // "All" variants when the primary value is empty.
        for (String userId : mUserIds) {
            RecChatRoomMessage chatRoomMessage = RecChatRoomMessage.obtain(bean.getId(),
                    TextUtils.isEmpty(bean.getGroupImg()) ? bean.getGroupImgAll() : bean.getGroupImg(),
                    TextUtils.isEmpty(bean.getGroupName()) ? bean.getGroupNameAll() : bean.getGroupName(),
                    bean.getGroupIntroduct(),
                    bean.getGroupType()
            );
            Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, chatRoomMessage);
            // The push text prefixes the sender's user name, and the three callbacks do nothing.
            // The toast below therefore appears without waiting for any send result.
            RongIM.getInstance().sendMessage(message,
                    AccountManager.getInstance().current().getUserName() + ":【推荐聊天室】",
                    "pushData",
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }

        ToastUtil.show(this, "邀请已发送");

        // In create mode, the new group chat opens. A sticky ConversationSelfFinishEvent is posted
        // so that a subscriber registering later still receives it, and then the screen closes. In
        // edit mode the screen just closes.
        if (TextUtils.isEmpty(mGroupId)) {
            RongIM.getInstance().startGroupChat(this, bean.getId(),
                    TextUtils.isEmpty(bean.getGroupName()) ? bean.getGroupNameAll() : bean.getGroupName());
            EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());
            finish();
        } else {
            finish();
        }
    }

    private void searchReady() {
        // The cancel button and grey overlay show together while the search field is being edited.
        // Tapping the overlay cancels, just like the cancel button.
        tvCancel.setVisibility(View.VISIBLE);
        tvGreyFg.setVisibility(View.VISIBLE);
    }

    private void searchCancel() {
        tvCancel.setVisibility(View.GONE);
        tvGreyFg.setVisibility(View.GONE);
        // Clearing the text alone does not reload. The list is requested again only if a keyword
        // search is currently on screen.
        edtSearch.setText("");
        SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
        if (mInSearch) {
            mPresenter.updateData("");
        }
    }
}
