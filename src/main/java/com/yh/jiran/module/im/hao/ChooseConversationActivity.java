/*
 * Lets the user pick a target for recommending the group in mGroup: either a recent private or
 * group conversation, or a user or group found by a server search. initView injects mGroup, builds
 * the three lists, and loads recent conversations. refreshUi switches between recent mode and
 * search mode based on the search key. Each click collects the target's type, image, name and
 * member count and opens a ShareGroupDialog. Confirming there sends a RecChatRoomMessage to the
 * target and closes the activity.
 */
package com.yh.jiran.module.im.hao;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.core.utils.SoftKeyUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.group.ShareGroupDialog;
import com.yh.jiran.custom.search.YSearchEdit;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.greendao.manager.GroupInfoManager;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.GroupSearchBean;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择会话
 */
@Route(path = "/msg/ChooseConversationActivity")
public class ChooseConversationActivity extends MvpActivity {

    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.edt_search)
    YSearchEdit edtSearch;
    @BindView(R.id.layout_nav)
    LinearLayout layoutNav;
    @BindView(R.id.tv_grey_fg)
    AppCompatTextView tvGreyFg;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_recent)
    AppCompatTextView tvRecent;
    @BindView(R.id.recycler_conversation)
    RecyclerView recyclerConversation;
    @BindView(R.id.layout_frame)
    FrameLayout layoutFrame;
    @BindView(R.id.tv_user)
    AppCompatTextView tvUser;
    @BindView(R.id.recycler_user)
    RecyclerView recyclerUser;
    @BindView(R.id.tv_group)
    AppCompatTextView tvGroup;
    @BindView(R.id.recycler_group)
    RecyclerView recyclerGroup;
    @BindView(R.id.layout_result)
    LinearLayout layoutResult;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;
    /**
     * The group being recommended, filled from the intent extra by the ARouter inject call in
     * initView and read by share.
     */
    @Autowired
    GroupInfoBean mGroup;
    /**
     * True when the last refreshUi call got a non-empty key; searchCancel uses it to decide
     * whether the recent view must be restored.
     */
    private boolean mInSearch;

    /**
     * Cleared and refilled in place rather than replaced, because the conversation adapter was
     * built on this same list object.
     */
    private List<Conversation> mConversations = new ArrayList<>();
    private ChooseConversationAdapter mConversationAdapter;
    private ChooseConversationSearchAdapter mUserAdapter;
    private ChooseConversationSearchAdapter mGroupAdapter;
    /**
     * Search results split by type: entries of type "4" go to mUsers, types "1" and "2" go to
     * mGroups.
     */
    private List<GroupSearchBean> mUsers = new ArrayList<>();
    private List<GroupSearchBean> mGroups = new ArrayList<>();

    @Override
    protected int setContent() {
        return R.layout.activity_choose_conversation_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before any click can reach share, since share reads mGroup.
        ARouter.getInstance().inject(this);
        tvTitle.setText(getString(R.string.im_choose_conversation));
        initList();
        initSearch();
        initClick();
        // Loads conversations asynchronously; the filtered result becomes the recent list.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mConversations.clear();
                if (conversations != null) {
                    for (Conversation c : conversations) {
                        // Private conversations are always kept. A group is kept only when the
                        // local database has a record for it with type "1" or "2", so groups not
                        // stored locally are left out.
                        if (c.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                            mConversations.add(c);
                        } else if (c.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                            RongContext.getInstance().getGroupInfoFromCache(c.getTargetId());
                            GroupInfoBean info = GroupInfoManager.getInstance().get(c.getTargetId());
                            if (info != null && ("1".equals(info.getGroupType()) || "2".equals(info.getGroupType()))) {
                                mConversations.add(c);
                            }
                        }
                    }
                }
                // A null list with an empty key puts the screen in recent mode.
                refreshUi(null, "");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                toastError("");
            }
        });
    }

    /**
     * Each of the three lists gets a vertical layout manager, an adapter over its backing list,
     * and divider lines.
     */
    private void initList() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerConversation.setLayoutManager(llm);
        mConversationAdapter = new ChooseConversationAdapter(mConversations);
        recyclerConversation.setAdapter(mConversationAdapter);
        mConversationAdapter.bindToRecyclerView(recyclerConversation);
        recyclerConversation.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        LinearLayoutManager llmUser = new LinearLayoutManager(this);
        llmUser.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerUser.setLayoutManager(llmUser);
        mUserAdapter = new ChooseConversationSearchAdapter(mUsers);
        recyclerUser.setAdapter(mUserAdapter);
        mUserAdapter.bindToRecyclerView(recyclerUser);
        recyclerUser.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        LinearLayoutManager llmGroup = new LinearLayoutManager(this);
        llmUser.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerGroup.setLayoutManager(llmGroup);
        mGroupAdapter = new ChooseConversationSearchAdapter(mGroups);
        recyclerGroup.setAdapter(mGroupAdapter);
        mGroupAdapter.bindToRecyclerView(recyclerGroup);
        recyclerGroup.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * An empty key shows recent conversations, or the empty text when there are none. A non-empty
     * key with a list splits the results by type and shows the user and group sections. For
     * example, types "4", "1", "3" give one user and one group, and the "3" entry is dropped. A
     * non-empty key with a null list only sets mInSearch.
     */
    private void refreshUi(List<GroupSearchBean> list, String key) {
        mInSearch = !TextUtils.isEmpty(key);
        if (!mInSearch) {
            recyclerConversation.setVisibility(mConversations.size() == 0 ? View.GONE : View.VISIBLE);
            recyclerConversation.setVisibility(View.VISIBLE);
            mConversationAdapter.notifyDataSetChanged();
            tvRecent.setVisibility(mConversations.size() == 0 ? View.GONE : View.VISIBLE);
            tvNull.setVisibility(mConversations.size() == 0 ? View.VISIBLE : View.GONE);
            layoutResult.setVisibility(View.GONE);
        } else {
            if (list != null) {
                mUsers.clear();
                mGroups.clear();
                for (GroupSearchBean bean : list) {
                    if ("4".equals(bean.getGroupType())) {
                        mUsers.add(bean);
                    } else if ("1".equals(bean.getGroupType()) || "2".equals(bean.getGroupType())) {
                        mGroups.add(bean);
                    }
                }
                // The result block hides and the empty text shows only when both sections are
                // empty.
                layoutResult.setVisibility((mUsers.size() == 0 && mGroups.size() == 0) ? View.GONE : View.VISIBLE);
                tvNull.setVisibility((mUsers.size() == 0 && mGroups.size() == 0) ? View.VISIBLE : View.GONE);
                recyclerConversation.setVisibility(View.GONE);
                tvRecent.setVisibility(View.GONE);
                recyclerUser.setVisibility(mUsers.size() == 0 ? View.GONE : View.VISIBLE);
                tvUser.setVisibility(mUsers.size() == 0 ? View.GONE : View.VISIBLE);
                recyclerGroup.setVisibility(mGroups.size() == 0 ? View.GONE : View.VISIBLE);
                tvGroup.setVisibility(mGroups.size() == 0 ? View.GONE : View.VISIBLE);
                mUserAdapter.notifyDataSetChanged();
                mGroupAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initClick() {
        mConversationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For a group, the details come from the local record; with no record, type, image
                // and name stay empty and the count stays 0. The member count is parsed as an
                // integer, with empty text treated as "0".
                Conversation item = mConversations.get(position);
                String type = "";
                String img = "";
                String name = "";
                int number = 0;
                if (item.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                    RongContext.getInstance().getGroupInfoFromCache(item.getTargetId());
                    GroupInfoBean info = GroupInfoManager.getInstance().get(item.getTargetId());
                    if (info != null) {
                        type = info.getGroupType();
                        img = TextUtils.isEmpty(info.getGroupImg()) ? info.getGroupImgAll() : info.getGroupImg();
                        name = TextUtils.isEmpty(info.getGroupName()) ? info.getGroupNameAll() : info.getGroupName();
                        number = Integer.parseInt(TextUtils.isEmpty(info.getMember()) ? "0" : info.getMember());
                    }
                } else if (item.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                    // For a private chat, the details come from RongIM's user cache and type
                    // becomes "4". If the user is not cached, every default stays in place,
                    // including the empty type.
                    UserInfo info = RongContext.getInstance().getUserInfoFromCache(item.getTargetId());
                    if (info != null) {
                        type = "4";
                        img = String.valueOf(info.getPortraitUri());
                        name = info.getName();
                    }
                }
                share(item.getTargetId(), type, img, name, number);
            }
        });
        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // User results are always shared as type "4" with a member count of 0.
                GroupSearchBean item = mUsers.get(position);
                String type = "4";
                share(item.getId(), type, item.getImg(), item.getName(), 0);
            }
        });
        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupSearchBean item = mGroups.get(position);
                // Same fallbacks as for stored groups: the combined image or name is used when the
                // group has no own value.
                String img = TextUtils.isEmpty(item.getImg())?item.getGroupImgAll():item.getImg();
                String name = TextUtils.isEmpty(item.getName())?item.getGroupNameAll():item.getName();
                int number = Integer.parseInt(TextUtils.isEmpty(item.getNumber())?"0":item.getNumber());
                share(item.getId(), item.getGroupType(), img,name, number);
            }
        });
    }

    /**
     * Back closes the screen. Cancel and the grey overlay leave search mode. Tapping the search
     * box shows the cancel button and the overlay.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel,R.id.tv_grey_fg, R.id.edt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
            case R.id.tv_grey_fg:
                searchCancel();
                break;
            case R.id.edt_search:
                searchReady();
                break;
        }
    }

    private void search(String s) {
        // Searches the server by name; bindToLifecycle ties the request to the activity's
        // lifecycle. On code 0 the results go to refreshUi with s as the key, so an empty s
        // returns the screen to recent mode.
        NetWorks.getMessageApi().groupSearch(BodyCreator.get("name", s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrDatas<GroupSearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<GroupSearchBean> datas) {
                        hideLoading();
                        if (datas.code == 0) {
                            refreshUi(datas.data, s);

                        } else {
                            toastError(datas.msg);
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

    /**
     * Only the keyboard search action starts a search; any other action returns false so default
     * handling goes on.
     */
    private void initSearch() {
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    search(edtSearch.getText().toString());
                    tvGreyFg.setVisibility(View.GONE);
                    SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
                    return true;
            }
            return false;
        });
    }

    private void searchReady() {
        tvCancel.setVisibility(View.VISIBLE);
        tvGreyFg.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the box and hides the keyboard. When results are showing, search("") asks the server
     * again, and its empty key brings back the recent view.
     */
    private void searchCancel() {
        tvCancel.setVisibility(View.GONE);
        tvGreyFg.setVisibility(View.GONE);
        edtSearch.setText("");
        SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
        if(mInSearch) {
            search("");
        }

    }

    /**
     * The dialog shows the target and mGroup. On send, it builds the recommendation from mGroup
     * using the same image and name fallbacks. Type "4" goes out as a private message; any other
     * type, including an empty one, goes out as a group message. The push text is the current
     * user's name plus a fixed suffix. The send callback is null, so the activity finishes right
     * after sendMessage without waiting for the result.
     */
    private void share(String targetId, String type, String img, String name, int number) {
        new ShareGroupDialog(this)
                .type(type)
                .toImg(img)
                .toName(name)
                .toNumber(number)
                .group(mGroup)
                .send(() -> {
                    RecChatRoomMessage message = RecChatRoomMessage.obtain(mGroup.getId(), TextUtils.isEmpty(mGroup.getGroupImg()) ?
                            mGroup.getGroupImgAll() : mGroup.getGroupImg(),
                            TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName(),
                            mGroup.getGroupIntroduct(),
                            "");
                    Message m = Message.obtain(targetId, "4".equals(type) ?Conversation.ConversationType.PRIVATE :
                            Conversation.ConversationType.GROUP, message);
                    RongIM.getInstance().sendMessage(m, AccountManager.getInstance().current().getUserName()+":【推荐聊天室】", "pushData", (IRongCallback.ISendMessageCallback) null);
                    finish();
                }).show();
    }

}
