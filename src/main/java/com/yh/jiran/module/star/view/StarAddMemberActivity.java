/*
 * Shows star users a page at a time, lets the user tick some of them, and then acts on the chosen
 * ids according to the routed mType. Type 0 adds them to a role through the presenter. Types 1 to
 * 4 post them in an event and close. Type 5 sends each of them a chat-room invite message. Each
 * load goes from update to the presenter, whose answer comes back through refreshUi or
 * loadMoreFail. Selections are kept as user ids in mSelections, and the operate button is enabled
 * only while that set is non-empty.
 */
package com.yh.jiran.module.star.view;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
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
import com.yh.jiran.eventbus.RoleManageRefreshEvent;
import com.yh.jiran.eventbus.StarPermissionAddMembersEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.star.presenter.StarAddMemberPresenterImpl;
import com.yh.jiran.module.star.view.adapter.StarAddMemberAdapter;
import com.yh.ui.recycler.ThinDividerItemDecor;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/star/StarAddMemberActivity")
public class StarAddMemberActivity extends MvpActivity implements
        StarContract.StarAddMemberView {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.edt_search)
    YSearchEdit edtSearch;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.layout_nav)
    LinearLayout layoutNav;
    @BindView(R.id.recycler_member)
    RecyclerView recycler;
    @BindView(R.id.tv_grey_fg)
    AppCompatTextView tvGreyFg;
    @BindView(R.id.layout_frame)
    FrameLayout layoutFrame;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;

    // 0: role members, 1-4: permission members, 5: group members
    @Autowired
    int mType;
    // 星球Id
    @Autowired
    String mStarId;
    // 角色Id
    @Autowired
    String mRoleId;
    // 群Id
    @Autowired
    String mGroupId;
    /**
     * mType as a string, passed to the permission-member query as the function type.
     */
    private String mFunctionType;
    private StarContract.StarAddMemberPresenter mPresenter;
    private List<StarUserBean> mDatas = new ArrayList<>();
    /**
     * Ids of ticked users. Because it is a set, ticking the same user again cannot add a
     * duplicate. It is emptied on every load that replaces the list.
     */
    private Set<String> mSelections = new HashSet<>();
    private StarAddMemberAdapter mAdapter;
    /**
     * Page size. Also used to compute offsets and to judge whether another page may exist.
     */
    private int mLimit = 12;
    /**
     * The next page to ask for on load-more.
     */
    private int mPage = 1;
    private boolean mInSearch;
    private boolean mHasMore;

    @Autowired
    GroupInfoBean mGroup;


    @Override
    protected int setContent() {
        return R.layout.activity_star_member_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before mType is read on the next lines. Otherwise mType keeps its default of 0
        // and the screen behaves as the role-member type.
        ARouter.getInstance().inject(this);
        mPresenter = new StarAddMemberPresenterImpl(this);
        mFunctionType = String.valueOf(mType);
        tvOperate.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.im_add_member));
        tvNull.setText(getString(R.string.star_no_member));
        edtSearch.setHint(getString(R.string.star_search_member));
        // The selection is still empty here, so the button starts grey and disabled.
        refreshOperation();
        initList();
        initSearch();
        initEvent();
        // The first load ignores any text in the search box and replaces the list.
        update(true, false);
        // Load-more fires once the list is scrolled to within 3 items of its end.
        mAdapter.setPreLoadNumber(3);
    }

    @Override
    public void refreshUi(boolean loadMore, String key, List<StarUserBean> datas) {
        // A load that does not append replaces the list, including a new search; search pages
        // loaded later append like any other page.
        mInSearch = !TextUtils.isEmpty(key);
        // A replacing load drops old rows and ticks and restarts paging. On success, mPage is then
        // moved from 1 to 2 below.
        if (!loadMore) {
            mDatas.clear();
            mSelections.clear();
            refreshOperation();
            mPage = 1;
        }
        // An empty append ends paging. An empty replacing load shows the cleared list together
        // with the no-member text.
        if (datas == null || datas.size() == 0) {
            if (loadMore) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.notifyDataSetChanged();
                tvNull.setVisibility(View.VISIBLE);
            }
            return;
        }
        tvNull.setVisibility(View.GONE);
        if (!loadMore) {
            mDatas.clear();
            mSelections.clear();
        }
        // Load-more is switched back on here after pull-to-refresh switched it off.
        mAdapter.setEnableLoadMore(true);

        mDatas.addAll(datas);
        mAdapter.setNewData(mDatas);
        mAdapter.notifyDataSetChanged();

        mPage++;
        // Example: a first page of 12 sets mPage to 2 and mHasMore to true. If the next page
        // returns 5 rows, mPage becomes 3 and mHasMore false. If the total is exactly 12, the next
        // request comes back empty, and loadMoreEnd is called above.
        mHasMore = (datas.size() == mLimit);
    }

    @Override
    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }

    /**
     * do finish
     */
    @Override
    public void done() {
        // Reports the role id and the number of chosen users, then closes the screen.
        EventBus.getDefault().post(new RoleManageRefreshEvent(mRoleId, mSelections.size()));
        finish();
    }

    /**
     * init recycler
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        mAdapter = new StarAddMemberAdapter(mDatas);
        recycler.setAdapter(mAdapter);
        // Binding the adapter to the RecyclerView is what lets getViewByPosition in chooseItem
        // find a row's view.
        mAdapter.bindToRecyclerView(recycler);
        recycler.addItemDecoration(new ThinDividerItemDecor(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * init adapter event
     */
    private void initEvent() {
        layoutRefresh.setOnRefreshListener(() -> {
            // Disabled so a page append cannot run alongside the refresh. refreshUi turns it back
            // on when rows arrive.
            mAdapter.setEnableLoadMore(false);
            layoutRefresh.setRefreshing(false);
            // A refresh keeps the current search text and reloads from page 1.
            update(false, false);

        });

        mAdapter.setOnLoadMoreListener(() -> {
            // mHasMore comes from the size of the last page, so a short page stops further
            // requests here.
            if (!mHasMore) {
                mAdapter.loadMoreEnd();
            } else {
                update(false, true);
            }
        }, recycler);


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> chooseItem(position));
    }

    /**
     * choose the item 
     *
     * @param position item position
     */
    private void chooseItem(int position) {
        AppCompatCheckedTextView checkView = (AppCompatCheckedTextView)
                mAdapter.getViewByPosition(position, R.id.check);
        StarUserBean starUserBean = mDatas.get(position);
        // Flips the bean's flag, the row's checkbox and the set entry together, so all three
        // agree. The button state is recomputed afterward.
        if (starUserBean.isCheck()) {
            starUserBean.setCheck(false);
            checkView.setChecked(false);
            mSelections.remove(starUserBean.getId());
        } else if (!starUserBean.isCheck()) {
            starUserBean.setCheck(true);
            checkView.setChecked(true);
            mSelections.add(starUserBean.getId());
        }
        refreshOperation();
    }


    /**
     * update
     *
     * @param clear    clear the key word
     * @param loadMore is load more
     */
    private void update(boolean clear, boolean loadMore) {
        // Any load that does not append asks for page 1; mPage follows once its answer arrives.
        int page = loadMore ? mPage : 1;
        // clear forces an empty key whatever the box holds. Otherwise the trimmed box text is
        // used.
        String key = clear ? "" : edtSearch.getText().toString().trim();
        switch (mType) {
            case 0:
                // Role members are requested by page number. The other types below convert it to
                // an offset: page 3 with a limit of 12 gives (3 − 1) × 12 = 24.
                mPresenter.updateRoleMembers(loadMore, mLimit, page, mStarId, mRoleId, key);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                mPresenter.updatePermissionMembers(loadMore, mLimit, (page - 1) * mLimit, mStarId, mGroupId, mFunctionType, key);
                break;
            case 5:
                mPresenter.updateGroupMembers(loadMore, mLimit, (page - 1) * mLimit, mStarId, mGroupId, key);
                break;
            default:
                break;
        }
    }

    /**
     * update operate button now
     */
    private void refreshOperation() {
        tvOperate.setTextColor(
                ContextCompat.getColor(this, mSelections.size() > 0 ?
                        R.color.text_blue : R.color.colorGrey2));
        tvOperate.setEnabled(mSelections.size() > 0);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_grey_fg, R.id.tv_operate, R.id.edt_search})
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
                switch (mType) {
                    case 0:
                        // The set is copied into a new list, so the call does not hold the live
                        // selection.
                        mPresenter.addRoleMembers(mStarId, mRoleId, new ArrayList<>(mSelections));
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // The chosen ids are handed to whoever listens for the event, and the
                        // screen then closes.
                        EventBus.getDefault().post(new StarPermissionAddMembersEvent(mType, new ArrayList(mSelections)));
                        finish();
                        break;
                    case 5:
                        // Uses the group injected from the routing extras.
                        sendGroupInvite(mGroup);
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    public void sendGroupInvite(GroupInfoBean groupInfoBean) {
        // One private message is sent per selected user id.
        for (String userId : mSelections) {
            // Image and name fall back to their "All" variants when the plain value is empty.
            RecChatRoomMessage recChatRoomMessage = RecChatRoomMessage.obtain(
                    groupInfoBean.getId(), TextUtils.isEmpty(groupInfoBean.getGroupImg()) ? groupInfoBean.getGroupImgAll() : groupInfoBean.getGroupImg(),
                    TextUtils.isEmpty(groupInfoBean.getGroupName()) ? groupInfoBean.getGroupNameAll() : groupInfoBean.getGroupName(),
                    groupInfoBean.getGroupIntroduct(), groupInfoBean.getGroupType() );
            Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, recChatRoomMessage);
            // The push text is the current user's name followed by a fixed tag. All three
            // callbacks are empty, so the toast and finish below run once the sends are started,
            // not once they complete.
            RongIM.getInstance().sendMessage(message, AccountManager.getInstance().current().getUserName() + ":【推荐聊天室】", "pushData", new IRongCallback.ISendMessageCallback() {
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
        ToastUtil.show(StarAddMemberActivity.this, "邀请已发送");
        finish();
    }


    /**
     * init search edit and text
     */
    private void initSearch() {
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action runs a replacing load with the typed text, hides the
            // grey overlay and closes the keyboard. Returning true consumes the action. Any other
            // action is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                update(false, false);
                tvGreyFg.setVisibility(View.GONE);
                SoftKeyUtil.hideSoftKeyboard(StarAddMemberActivity.this, edtSearch);
                return true;
            }
            return false;
        });
    }

    /**
     * ready to search
     */
    private void searchReady() {
        // Shows the cancel button and the grey overlay, which are both wired to searchCancel.
        tvCancel.setVisibility(View.VISIBLE);
        tvGreyFg.setVisibility(View.VISIBLE);

    }

    /**
     * cancel search
     */
    private void searchCancel() {
        tvCancel.setVisibility(View.GONE);
        tvGreyFg.setVisibility(View.GONE);
        edtSearch.setText("");
        SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
        // mInSearch is set by refreshUi from the last key. The full list is reloaded only when the
        // rows on screen came from a search.
        if (mInSearch) {
            update(true, false);
        }
    }


}
