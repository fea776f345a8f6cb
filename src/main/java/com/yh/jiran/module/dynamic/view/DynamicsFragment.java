/*
 * Displays a paged, pull-to-refresh list of dynamics whose data source, layout and row actions are
 * chosen by the DynamicLoc passed in the fragment arguments. initArgs reads the arguments,
 * onCreateView inflates and binds the view and runs initView to build the adapter and listeners,
 * and initData creates the presenter and issues the first request through updateDynamics. The
 * presenter answers through the DynamicContract.View callbacks, chiefly refreshUi, which appends
 * each page to mList (the list the adapter renders), advances mOffset by mLimit and records
 * whether another page may exist. Row actions call CommonApi directly and patch row views or the
 * lists by position, while EventBus events and results from the detail activities either reload
 * the whole list or update single rows. The reload paths in initEvent, the event handlers and the
 * pin action clear mList and zero mOffset before calling updateDynamics(false), because refreshUi
 * only appends.
 */
package com.yh.jiran.module.dynamic.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.NumberUtil;
import com.yh.core.utils.SpUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.custom.FullyLinearLayoutManager;
import com.yh.jiran.custom.WrapContentLinearLayoutManager;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.dynamic.HostDialog;
import com.yh.jiran.custom.dialog.dynamic.MemberDialog;
import com.yh.jiran.custom.dialog.dynamic.callback.CommonCallback;
import com.yh.jiran.custom.dialog.dynamic.callback.MuteCallback;
import com.yh.jiran.custom.dialog.share.ShareDialog;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.eventbus.DynamicsRefreshEvent;
import com.yh.jiran.eventbus.ForwardChangeEvent;
import com.yh.jiran.eventbus.GlobalSearchEvent;
import com.yh.jiran.eventbus.UserTabRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.common.DynamicLinkActivity;
import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.module.dynamic.presenter.DynamicsPresenter;
import com.yh.jiran.module.dynamic.view.adapter.DynamicsAdapter;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.star.model.entity.MuteTypeBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicsFragment extends MvpFragment implements DynamicContract.View {

    /**
     * Argument and extra key for the dynamic type; initArgs falls back to "1" when it is absent,
     * and the same value is what hideLoading(String) compares against.
     */
    public static final String DYNAMIC_TYPE = "mDynamicType";
    /**
     * Values stored under DYNAMIC_TYPE. In a DYNAMIC_TAB list the value "2" makes initData delay
     * the first request by 100 ms.
     */
    public static final String DYNAMIC_OUT_TYPE_CONNATE = "1";
    public static final String DYNAMIC_OUT_TYPE_FORWARD = "2";

    /**
     * Keys shared by the fragment arguments and by the extras that toDynamicHome puts on the
     * detail activity intents. DYNAMIC_POSITION has the same text as the "mPosition" literal that
     * onActivityResult reads back, so the two must change together.
     */
    public static final String DYNAMIC_POSITION = "mPosition";
    public static final String DYNAMIC_LOC = "mDynamicLoc";
    public static final String DYNAMIC_TOTAL_COUNT = "mTotalCount";
    public static final String DYNAMIC_IN_STAR = "mInStar";
    public static final String DYNAMIC_SEARCH_KEY = "mSearchKey";
    public static final String DYNAMIC_USER_ID = "mLookUserId";
    public static final String DYNAMIC_STAR_ID = "mStarId";
    public static final String DYNAMIC_MY_STAR_STATUS = "mMyStarStatus";
    public static final String DYNAMIC_STAR_CLASSIFY = "mClassify";
    public static final String DYNAMIC_STAR_SORT = "mSort";

    /**
     * Result extra keys a detail activity can set. onActivityResult reads them through string
     * literals with the same text rather than through these constants, so renaming a value here
     * means editing those literals too.
     */
    public static final String LIKE_REFRESH = "like_refresh";
    public static final String COMMENT_REFRESH = "comment_refresh";
    public static final String FORWARD_REFRESH = "forward_refresh";
    public static final String COLLECT_REFRESH = "collect_refresh";
    public static final String DELETE_REFRESH = "delete_refresh";
    public static final String COLLECT_REFRESH_FLAG = "collect_flag";
    public static final String COMMENT_ADD_COUNT = "comment_count";
    public static final String FORWARD_ADD_COUNT = "forward_count";

    /**
     * Header row that is shown only for STAR_HOME lists, and there only once refreshUi has
     * received a load-more result or a non-empty page.
     */
    @BindView(R.id.layout_type)
    LinearLayout layoutType;

    /**
     * Title that refreshUi sets from the elite switch state on every page it receives.
     */
    @BindView(R.id.tv_type)
    AppCompatTextView tvType;

    /**
     * Empty-state view. refreshUi, showNone and hideNone always set it and mRecycler to opposite
     * visibilities.
     */
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;

    /**
     * The list itself. Its layout manager is chosen in initView according to mDynamicLoc.
     */
    @BindView(R.id.recycler_concern)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_dynamic)
    SwipeRefreshLayout refreshLayout;
    /**
     * Toggles between elite-only and all dynamics for a star's list. It drives mDynamicClassify
     * and the "mStarDynamicElite" preference set.
     */
    @BindView(R.id.switch_elite)
    SwitchCompat switchElite;
    /**
     * Adapter that renders mList itself, so changes to mList must be followed by an adapter notify
     * call to show up.
     */
    public DynamicsAdapter mAdapter;


    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    /**
     * Request codes for the detail and link screens. CODE_DYNAMIC_BACK is the code actually used
     * by toDynamicHome and by the type "1" link row, and onActivityResult handles both codes the
     * same way.
     */
    public static final int CODE_DYNAMIC_BACK = 150;
    public static final int CODE_LINK_BACK = 151;

    /**
     * mKey is the search text for SEARCH_GLOBAL lists and is replaced by each GlobalSearchEvent.
     * mType selects the dynamic tab sent to the presenter.
     */
    private String mKey, mType;

    private PopupWindow mPopupWindow;

    private View mPopView;
    private RadioButton rbDefault, rbNew;

    private boolean mInClick;
    private boolean sortDefault = true;

    /**
     * Decides the layout, the layout manager, the adapter constructor, the presenter call, some
     * click targets and which events trigger a reload. It must be set by initArgs before
     * onCreateView runs.
     */
    private DynamicLoc mDynamicLoc;
    /**
     * Stays null until initData runs. onDynamicsRefresh relies on that null to skip the sticky
     * event that arrives at registration.
     */
    private DynamicContract.Presenter mPresenter;

    /**
     * Id of the user whose home list is shown. It is passed to the USER_HOME_NORMAL adapter and to
     * both user-home presenter calls.
     */
    private String mLookUserId;
    /**
     * Star whose list is shown. It is also the entry added to or removed from the
     * "mStarDynamicElite" preference set when the elite switch changes.
     */
    private String mStarId;
    /**
     * Either "1" (elite switch on) or "" (off). It is sent as the classify filter in
     * updateInStarHome, and when it arrives non-empty in the arguments the switch starts checked.
     */
    private String mDynamicClassify;
    /**
     * True when the last page filled mLimit. The load-more listener sends no request while this is
     * false.
     */
    private boolean mHasMore;
    /**
     * Defaults to "1". The value "3" gives the STAR_HOME adapter a true flag and makes the more
     * button fetch the mute status and open the host dialog instead of the member dialog.
     */
    private String mMyStarStatus;


    /**
     * Offset paging. mOffset grows by mLimit after each non-empty page and is reset to 0 by every
     * reload. For example, after two full pages mOffset is 20, and the discover tab then asks for
     * page 20/10 + 1 = 3.
     */
    private int mOffset = 0, mLimit = 10;
    /**
     * mList holds the rows in display order. mHasCollects receives one collect flag per row
     * appended by refreshUi and is read and trimmed by the same position indices.
     */
    private List<DynamicBean> mList = new ArrayList<>();
    private List<Boolean> mHasCollects = new ArrayList<>();

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Defaults apply when a key is missing: search key "", type "1", classify "" (elite off)
        // and star status "1". The location and the user and star ids have no default and stay
        // null when absent.
        mDynamicLoc = (DynamicLoc) bundle.get(DYNAMIC_LOC);
        mKey = bundle.getString(DYNAMIC_SEARCH_KEY, "");
        mType = bundle.getString(DYNAMIC_TYPE, "1");
        mLookUserId = bundle.getString(DYNAMIC_USER_ID);
        mStarId = bundle.getString(DYNAMIC_STAR_ID);
        mDynamicClassify = bundle.getString(DYNAMIC_STAR_CLASSIFY, "");
        mMyStarStatus = bundle.getString(DYNAMIC_MY_STAR_STATUS, "1");
    }

    /**
     * Returns the same layout choice that onCreateView inflates: the discover tab has its own
     * layout and every other location shares the concern layout.
     */
    @Override
    protected Object setContent() {
        return mDynamicLoc == DynamicLoc.HOME_TAB_DISCOVER ? R.layout.fragment_dynamic_discover_layout : R.layout.fragment_dynamic_concern_layout;
    }

    /**
     * Inflates and binds the view here, then runs initView, so the bound views, adapter and
     * listeners all exist before the view is handed back.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(mDynamicLoc == DynamicLoc.HOME_TAB_DISCOVER ? R.layout.fragment_dynamic_discover_layout : R.layout.fragment_dynamic_concern_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(savedInstanceState, mRootView);
        return mRootView;
    }

    @Override
    protected void initView(Bundle bundle, View view) {
        super.initView(bundle, view);

        // The host activity must be an MvpActivity; the cast fails otherwise. mActivity is later
        // used for the clipboard in share's copy-link action.
        mActivity = (MvpActivity) getActivity();

        // The guard matters because EventBus throws when the same subscriber registers twice, and
        // initView can run again for the same fragment instance when its view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The discover tab uses FullyLinearLayoutManager and every other location uses
        // WrapContentLinearLayoutManager, both vertical and not reversed.
        LinearLayoutManager layoutManager = mDynamicLoc != DynamicLoc.HOME_TAB_DISCOVER ? new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) : new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);

        // The adapter constructor depends on the location: the user-home list gets the viewed
        // user's id, the star list gets whether mMyStarStatus is "3", and every other list gets
        // neither.
        if (mDynamicLoc == DynamicLoc.USER_HOME_NORMAL) {
            mAdapter = new DynamicsAdapter(this, mList, mDynamicLoc, mLookUserId);
        } else if (mDynamicLoc == DynamicLoc.STAR_HOME) {
            mAdapter = new DynamicsAdapter(this, mList, mDynamicLoc, "3".equals(mMyStarStatus));
        } else
            mAdapter = new DynamicsAdapter(this, mList, mDynamicLoc);

        mRecycler.setAdapter(mAdapter);
        // The child-click handler looks up row views with getViewByPosition, which depends on this
        // binding to mRecycler.
        mAdapter.bindToRecyclerView(mRecycler);
        layoutType.setVisibility(mDynamicLoc == DynamicLoc.STAR_HOME ? View.VISIBLE : View.GONE);
        // Asks the adapter to start load-more when two items remain before the end of the list,
        // rather than at the very last row.
        mAdapter.setPreLoadNumber(2);

        // Runs before initEvent attaches the change listener, so setting the initial state here
        // neither reloads the list nor writes the preference.
        switchElite.setChecked(!TextUtils.isEmpty(mDynamicClassify));

        initEvent();
    }

    @Override
    protected void initData() {
        // The presenter is created here, after the view exists. Any sticky refresh event delivered
        // during initView therefore finds mPresenter null and is ignored.
        mPresenter = new DynamicsPresenter(this);
        mOffset = 0;
        // Only the second dynamic tab ("2") waits 100 ms before its first request; every other
        // list requests at once with offset 0.
        if (mDynamicLoc == DynamicLoc.DYNAMIC_TAB && "2".equals(mType)) {
            new Handler().postDelayed(() -> updateDynamics(false), 100);
        } else
            updateDynamics(false);
    }

    /**
     * Routes a page request to the presenter method for the current location. Every route uses the
     * current mOffset and mLimit. The discover tab instead sends a 1-based page number as a
     * string: offset 0 gives "1", and offset 10 with limit 10 gives "2". The star list also sends
     * mDynamicClassify and a fixed "1".
     */
    private void updateDynamics(boolean isLoadMore) {
        switch (mDynamicLoc) {
            case SEARCH_GLOBAL:
                mPresenter.globalDynamicSearch(isLoadMore, mKey, mLimit, mOffset);
                break;
            case HOME_TAB_DISCOVER:
                int page = mOffset / mLimit;
                mPresenter.updateInDiscoverTab(isLoadMore, String.valueOf(mLimit), String.valueOf(page + 1));
                break;
            case DYNAMIC_TAB:
                mPresenter.updateInDynamicTab(isLoadMore, mType, mOffset, mLimit);
                break;
            case USER_HOME_NORMAL:
                mPresenter.updateInUserNormal(isLoadMore, mLookUserId, mOffset, mLimit);
                break;
            case USER_HOME_COLLECT:
                mPresenter.updateInUserCollect(isLoadMore, mLookUserId, mOffset, mLimit);
                break;
            case STAR_HOME:
                mPresenter.updateInStarHome(isLoadMore, mStarId, mDynamicClassify, "1", mOffset, mLimit);
                break;
        }

    }

    /**
     * Presenter callback for each page. A page that is not a load-more result is still appended,
     * so callers must have cleared mList first. A non-empty page resets the collect flags when it
     * is not a load-more result, appends the new flags and rows, re-enables load-more (the reload
     * paths disable it), advances mOffset and sets mHasMore. An empty page either ends load-more
     * or shows the empty state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshUi(boolean isLoadMore, List<DynamicBean> list) {
        // The header counts as having content for any load-more result or for a non-empty first
        // page, so an empty first page hides it.
        boolean show = isLoadMore || (list != null && list.size() > 0);
        layoutType.setVisibility(mDynamicLoc == DynamicLoc.STAR_HOME && show ? View.VISIBLE : View.GONE);
        // The first label is used while the elite switch is on, the second while it is off.
        tvType.setText(switchElite.isChecked() ? "精华动态" : "所有动态");
        if (list != null && list.size() > 0) {
            mRecycler.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
            if (!isLoadMore) {
                // The flags are cleared only here, on the first page of a load, so a load-more
                // page adds to the flags already present.
                mHasCollects.clear();
            }

            for (DynamicBean bean : list) {
                mHasCollects.add("1".equals(bean.hasCollect));
            }

            mList.addAll(list);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
            mOffset += mLimit;
            // A short page means the end. With mLimit 10, a page of 7 rows sets mHasMore to false,
            // and the next load-more then calls loadMoreEnd without sending a request.
            mHasMore = list.size() == mLimit;
        } else {
            // An empty load-more result only closes the load-more footer and leaves the rows
            // already shown; an empty first load switches to the empty state.
            if (isLoadMore)
                mAdapter.loadMoreEnd();
            else {
                tvNull.setVisibility(View.VISIBLE);
                mRecycler.setVisibility(View.GONE);

            }
        }
    }

    private void initEvent() {
        // Pull-to-refresh restarts from offset 0. The list is cleared and the adapter notified
        // before the request, and load-more is disabled so it cannot fire while the list is empty.
        // The spinner is hidden as soon as the request is issued, not when it returns.
        refreshLayout.setOnRefreshListener(() -> {
            mOffset = 0;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEnableLoadMore(false);
            updateDynamics(false);
            refreshLayout.setRefreshing(false);
        });

        // Load-more asks for the next page only while the last page was full; otherwise it just
        // closes the footer.
        mAdapter.setOnLoadMoreListener(() -> {
            if (!mHasMore)
                mAdapter.loadMoreEnd();
            else {
                updateDynamics(true);
            }
        }, mRecycler);
        // Tapping a row opens its detail screen without jumping to the comments.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.d("DynamicLog", "进入动态主页, position==" + position);
            toDynamicHome(position, false);
        });

        // Switching elite mode stores "1" or "" as the classify filter and reloads from offset 0.
        // It then records the star id in the "mStarDynamicElite" string set when checked and
        // removes it when unchecked, starting from an empty set if none is stored yet.
        switchElite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mDynamicClassify = isChecked ? "1" : "";
            mOffset = 0;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEnableLoadMore(false);
            updateDynamics(false);

            Set<String> strPreSet = SpUtil.getStringSet(getContext(), "mStarDynamicElite");
            if (strPreSet == null)
                strPreSet = new HashSet<>();
            if (isChecked)
                strPreSet.add(mStarId);
            else
                strPreSet.remove(mStarId);
            SpUtil.putStringSet(getContext(), "mStarDynamicElite", strPreSet);

        });

        // The row's DynamicBean is read from mList by the adapter position. Rows with dynamicType
        // "2" and "1" have separate switch blocks; any other type does nothing. The concern and
        // more views are looked up in advance so the network callbacks below can change them after
        // the request returns.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicBean dynamic = mList.get(position);
            if (dynamic.dynamicType.equals("2")) {
                AppCompatTextView tvConcern = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_in_concern);
                AppCompatTextView tvIn_concern_done = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_in_concern_done);
                AppCompatButton btnMore = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_more);
                switch (view.getId()) {
                    // The trigger user and the original star or dynamic (the s-prefixed fields)
                    // are reachable only from these targets.
                    case R.id.tv_trigger:
                        Jumper.toUserHome(dynamic.triggerId);
                        break;
                    case R.id.iv_star:
                        Jumper.toStarHome(dynamic.starId);
                        break;


                    case R.id.iv_publisher:
                    case R.id.tv_publisher:
                    case R.id.iv_in_author:
                        Jumper.toUserHome(dynamic.authorId);
                        break;

                    case R.id.tv_text:
                        toDynamicHome(position, false);
                        break;

                    // Type "2" rows open the source link fields (sLinkUrl, sLinkTitle) through
                    // Jumper, passing type "2" and whether the dynamic is liked. Unlike the type
                    // "1" branch, this does not request a result.
                    case R.id.layout_link:
                        Jumper.toDynamicLink(dynamic.dynamicId, "2", dynamic.sLinkUrl, dynamic.sLinkTitle,
                                dynamic.comment, TextUtils.equals("1", dynamic.isLiked));
                        break;
                    // Opens the source dynamic with type "1".
                    case R.id.tv_source_text:
                    case R.id.layout_source:
                        Jumper.toDynamicHome(dynamic.sDynamicId, "1", false);
                        break;
                    // On a star's own list the name leads to the author, because the star is
                    // already on screen; elsewhere it leads to the star.
                    case R.id.tv_name:
                        if (mDynamicLoc == DynamicLoc.STAR_HOME)
                            Jumper.toUserHome(dynamic.authorId);
                        else
                            Jumper.toStarHome(dynamic.starId);

                        break;
                    case R.id.tv_origin_star:
                        Jumper.toStarHome(dynamic.sStarId);
                        break;
                    // Following the author hides the follow button with INVISIBLE, which keeps its
                    // space, shows the more button, asks the user tab to refresh and sends a
                    // follow message to the author. The fail callback shows the server message and
                    // the error callback a fixed text.
                    case R.id.tv_in_concern:
                        CommonApi.concernUser(dynamic.authorId, new JrNetCallback() {
                            @Override
                            public void success() {
                                tvConcern.setVisibility(View.INVISIBLE);
                                btnMore.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new UserTabRefreshEvent());
                                JrMessageUtils.sendConcernUser(dynamic.authorId);
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.show(getContext(), msg);
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtil.show(getContext(), "关注失败");
                            }
                        });
                        break;
                    // Only on a star's list with mMyStarStatus "3" does the more button fetch the
                    // author's mute status before showing the host dialog; everywhere else it
                    // opens the member dialog at once.
                    case R.id.btn_more:
                        if (mDynamicLoc == DynamicLoc.STAR_HOME && TextUtils.equals("3", mMyStarStatus))
                            getMuteAndOperate(dynamic, position);
                        else
                            operate(dynamic, position);
                        break;
                    // Joins the row's star with the argument "1". On success the join button is
                    // removed and the more button shown.
                    case R.id.btn_join:
                        AppCompatButton btnJoin = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_join);
                        CommonApi.joinStar(dynamic.starId, "1", new JrNetCallback() {
                            @Override
                            public void success() {
                                btnJoin.setVisibility(View.GONE);
                                btnMore.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new UserTabRefreshEvent());
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.show(getContext(), msg);
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtil.show(getContext(), "加入失败");
                            }
                        });
                        break;
                    case R.id.tv_share:
                        share(dynamic, position);
                        break;
                    case R.id.tv_like:
                        onLike(dynamic, (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_like));
                        break;
                    // Opens the detail screen scrolled to the comments.
                    case R.id.tv_comment:
                        toDynamicHome(position, true);
                        break;
                    // The collect icon decides its own new state from the drawable it currently
                    // shows; see onCollect.
                    case R.id.iv_collect:
                        onCollect(dynamic.dynamicId, (AppCompatImageView) adapter.getViewByPosition(position, R.id.iv_collect));
                        break;
                }
            } else if (dynamic.dynamicType.equals("1")) {
                AppCompatTextView tvConcern = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_in_concern);
                AppCompatTextView tvIn_concern_done = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_in_concern_done);
                AppCompatButton btnMore = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_more);
                switch (view.getId()) {
                    case R.id.iv_author:
                    case R.id.tv_author:
                        Jumper.toUserHome(dynamic.authorId);
                        break;

                    case R.id.tv_name:
                        if (mDynamicLoc == DynamicLoc.STAR_HOME)
                            Jumper.toUserHome(dynamic.authorId);
                        else
                            Jumper.toStarHome(dynamic.starId);

                        break;
                    case R.id.iv_star:
                        Jumper.toStarHome(dynamic.starId);
                        break;

                    case R.id.iv_in_author:
                        Jumper.toUserHome(dynamic.authorId);
                        break;

                    case R.id.tv_trigger:
                        Jumper.toUserHome(dynamic.triggerId);
                        break;

                    case R.id.tv_text:
                        toDynamicHome(position, false);
                        break;

                    // Type "1" links use the dynamic's own link fields and start the link screen
                    // with CODE_DYNAMIC_BACK plus the row position. Like and comment changes made
                    // there therefore come back through onActivityResult.
                    case R.id.layout_link:
                        Intent intent = new Intent(getContext(), DynamicLinkActivity.class);
                        intent.putExtra("mDynamicId", dynamic.dynamicId);
                        intent.putExtra(DynamicsFragment.DYNAMIC_TYPE, "1");
                        intent.putExtra("mUrl", dynamic.linkUrl);
                        intent.putExtra("mTitle", dynamic.linkTitle);
                        intent.putExtra("mComment", dynamic.comment);
                        intent.putExtra("mIsLiked", TextUtils.equals("1", dynamic.isLiked));
                        intent.putExtra("mPosition", position);
                        startActivityForResult(intent, CODE_DYNAMIC_BACK);
                        break;
                    case R.id.tv_in_concern:
                        CommonApi.concernUser(dynamic.authorId, new JrNetCallback() {
                            @Override
                            public void success() {
                                tvConcern.setVisibility(View.INVISIBLE);
                                btnMore.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new UserTabRefreshEvent());
                                JrMessageUtils.sendConcernUser(dynamic.authorId);
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.show(getContext(), msg);
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtil.show(getContext(), "关注失败");
                            }
                        });
                        break;
                    case R.id.btn_more:
                        if (mDynamicLoc == DynamicLoc.STAR_HOME && TextUtils.equals("3", mMyStarStatus))
                            getMuteAndOperate(dynamic, position);
                        else
                            operate(dynamic, position);
                        break;
                    case R.id.btn_join:
                        AppCompatButton btnJoin = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_join);
                        CommonApi.joinStar(dynamic.starId, "1", new JrNetCallback() {
                            @Override
                            public void success() {
                                btnJoin.setVisibility(View.GONE);
                                btnMore.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new UserTabRefreshEvent());
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.show(getContext(), msg);
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtil.show(getContext(), "加入失败");
                            }
                        });
                        break;
                    case R.id.tv_share:
                        share(dynamic, position);
                        break;
                    case R.id.tv_like:
                        onLike(dynamic, (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_like));
                        break;
                    case R.id.tv_comment:
                        toDynamicHome(position, true);
                        break;

                    case R.id.iv_collect:
                        onCollect(dynamic.dynamicId, (AppCompatImageView) adapter.getViewByPosition(position, R.id.iv_collect));
                        break;
                }
            }
        });

    }

    /**
     * Only the global search list reacts. It adopts the new key and reloads from offset 0. This
     * subscription is not sticky, so only searches posted while the fragment is registered arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchKeyEvent(GlobalSearchEvent event) {
        if (mDynamicLoc == DynamicLoc.SEARCH_GLOBAL) {
            mKey = event.getKey();
            mOffset = 0;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            updateDynamics(false);
            Log.d("SearchLog", "全局搜索-动态：接收到EventBus数据：" + mKey);
        }
    }


    /**
     * 进入动态主页
     *
     * @param position 动态索引
     */
    private void toDynamicHome(int position, boolean toComment) {
        // The target activity follows the row type: "1" opens DynamicConnateActivity and any other
        // type opens DynamicForwardActivity. The position extra lets onActivityResult find the row
        // again, and the location, star flag and star status are passed so the detail screen can
        // offer matching actions.
        Intent intent = new Intent(getContext(), TextUtils.equals(mList.get(position).dynamicType, "1") ? DynamicConnateActivity.class : DynamicForwardActivity.class);
        intent.putExtra("mDynamicId", mList.get(position).dynamicId);
        intent.putExtra("mToComment", toComment);
        intent.putExtra(DynamicsFragment.DYNAMIC_POSITION, position);
        intent.putExtra(DynamicsFragment.DYNAMIC_LOC, mDynamicLoc);
        intent.putExtra(DynamicsFragment.DYNAMIC_IN_STAR, mDynamicLoc == DynamicLoc.STAR_HOME);
        intent.putExtra(DynamicsFragment.DYNAMIC_MY_STAR_STATUS, mMyStarStatus);
        startActivityForResult(intent, CODE_DYNAMIC_BACK);
    }

    /**
     * Because the subscription is sticky, the last DynamicsRefreshEvent is also delivered as soon
     * as a fragment registers, before initData has created the presenter. That delivery is skipped,
     * since the initial load covers it. This class never removes it. A STAR_HOME list reloads only for
     * STAR_HOME events. Other lists reload when the event's location matches theirs, and
     * DYNAMIC_TAB lists reload for any non-null location.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDynamicsRefresh(DynamicsRefreshEvent event) {
        if (mPresenter == null)
            return;
        DynamicLoc dynamicLoc = event.getDynamicLoc();
        switch (mDynamicLoc) {
            case STAR_HOME:
                if (event.getDynamicLoc() == DynamicLoc.STAR_HOME) {
                    mOffset = 0;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    updateDynamics(false);
                }
                break;
            default:
                // For example, an event carrying USER_HOME_COLLECT reloads a USER_HOME_COLLECT
                // list and every DYNAMIC_TAB list, but not a SEARCH_GLOBAL list.
                if (dynamicLoc != null && (mDynamicLoc == dynamicLoc || mDynamicLoc == DynamicLoc.DYNAMIC_TAB)) {
                    mOffset = 0;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(false);
                    updateDynamics(false);
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicForward(ForwardChangeEvent event) {
        // The forward count (shown from share) changes only for the list in the same location that
        // sent it. Both dynamic tabs share DYNAMIC_TAB, so a position past the end of the other
        // tab's list is ignored, as in onActivityResult.
        int position = event.getPosition();
        if (event.getDynamicLoc() == mDynamicLoc && position < mList.size()) {
            // Only the in-memory count changes and the row is redrawn; no request is sent.
            mList.get(position).share += 1;
            mAdapter.notifyItemChanged(position);
        }
    }


    /**
     * Full empty state: the progress bar and the star header are hidden along with the list.
     */
    @Override
    public void showNone() {
        tvNull.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        layoutType.setVisibility(View.GONE);
    }

    /**
     * Restores only the list and the empty text; the header and progress bar keep whatever
     * visibility they had.
     */
    @Override
    public void hideNone() {
        tvNull.setVisibility(View.GONE);
        mRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void logout() {
        AccountManager.getInstance().logout(getContext());
    }

    /**
     * These forward the presenter's load-more outcome to the adapter footer. A failure leaves the
     * footer in its failed state.
     */
    @Override
    public void loadingMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadingMoreError() {
        mAdapter.loadMoreFail();
    }

    /**
     * Shows the message in a modal dialog whose only button closes it.
     */
    @Override
    public void showError(String message) {
        new JrDialog(getContext())
                .title("提示")
                .message(message)
                .positive((d, w) -> d.dismiss())
                .show();
    }

    /**
     * Both loading calls cast the context to MvpActivity, so the fragment must be attached to one
     * when the presenter calls them.
     */
    @Override
    public void showLoading() {
        ((MvpActivity) getContext()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((MvpActivity) getContext()).hideLoading();
    }

    /**
     * The indicator is hidden only when the tag matches this list's mType, so a response tagged
     * with another tab's type leaves it up. A null type throws here.
     */
    @Override
    public void hideLoading(String type) {
        if (type.equals(mType)) {
            ((MvpActivity) getContext()).hideLoading();
        }
    }

    /**
     * Sends a like request. On success it updates only the row's text view: the selected icon, the
     * count shown as dynamic.like + 1 and formatted by NumberUtil.parseToK, and the highlight
     * colour. The bean keeps its old values. A like message goes to the author only when the
     * author is not the current user.
     */
    private void onLike(DynamicBean dynamic, TextView textView) {
        CommonApi.likeDynamic(dynamic.dynamicId, new JrNetCallback() {
            @Override
            public void success() {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_dynamic_like_selected, 0, 0, 0);
                textView.setText(NumberUtil.parseToK(dynamic.like + 1));
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.dynamic_yellow));
                if (!dynamic.getAuthorId().equals(AccountManager.getInstance().current().getUserId()))
                    JrMessageUtils.sendLikeDynamic(dynamic);
            }

            @Override
            public void fail(String msg) {
                toastError(msg);
            }

            @Override
            public void error(String msg) {
                toastError("");
            }
        });
    }

    /**
     * Opens the detail route for the row type through ARouter with mToComment set. It does not
     * start the screen for a result, so nothing comes back to onActivityResult.
     */
    private void onComment(DynamicBean bean, TextView textView) {
        ARouter.getInstance().build(TextUtils.equals(bean.dynamicType, "1") ? "/dynamic/DynamicConnateActivity" : "/dynamic/DynamicForwardActivity").withString("mDynamicId", bean.dynamicId).withBoolean("mToComment", true).navigation();
    }

    /**
     * The current collect state is read from the icon: comparing constant states tells whether the
     * icon shows the selected drawable. If it does, the collect is removed and the icon set back
     * to normal; otherwise the dynamic is collected and the icon set to selected. Only the icon
     * changes on success.
     */
    private void onCollect(String dynamicId, ImageView ivCollect) {
        if (ivCollect.getDrawable().getCurrent().getConstantState() == ContextCompat.getDrawable(getContext(), R.drawable.vector_collect_selected).getConstantState()) {
            CommonApi.removeCollectDynamic(dynamicId, new JrNetCallback() {
                @Override
                public void success() {
                    ivCollect.setImageResource(R.drawable.vector_collect_normal);
                    ToastUtil.show(getContext(), "已取消收藏");
                }

                @Override
                public void fail(String msg) {
                    ToastUtil.show(getContext(), msg);
                }

                @Override
                public void error(String msg) {
                    ToastUtil.show(getContext(), "取消收藏失败");
                }
            });
        } else {
            CommonApi.collectDynamic(dynamicId, new JrNetCallback() {
                @Override
                public void success() {
                    ivCollect.setImageResource(R.drawable.vector_collect_selected);
                    ToastUtil.show(getContext(), "已收藏");
                }

                @Override
                public void fail(String msg) {
                    ToastUtil.show(getContext(), msg);
                }

                @Override
                public void error(String msg) {
                    ToastUtil.show(getContext(), "收藏失败");
                }
            });
        }

    }

    /**
     * 显示操作面板
     *
     * @param dynamic
     * @param position
     */
    private void operate(DynamicBean dynamic, int position) {
        Log.d("DynamicLog", dynamic.toString());
        Log.d("DynamicLog", "mUserId==" + mUserId + "authorId==" + dynamic.authorId);
        // The member dialog is told whether the current user wrote this dynamic and whether the
        // row is collected, using the flag in mHasCollects at the same position.
        new MemberDialog(getContext(), TextUtils.equals(mUserId, dynamic.authorId), mHasCollects.get(position)).perform(new CommonCallback() {
            @Override
            public void onDelete(Dialog dialog) {
                dialog.dismiss();
                // Deleting asks for confirmation first. On success a delete message goes to the
                // author when someone else deleted it, and the row is removed from both lists.
                // Position 0 triggers a full refresh, while other positions get a removal
                // animation.
                new JrDialog(getContext())
                        .title("删除")
                        .message("确定要删除这一条动态吗？")
                        .positive((di, w) -> {
                            CommonApi.deleteDynamic(dynamic.dynamicId, new JrNetCallback() {
                                @Override
                                public void success() {
                                    if (!dynamic.getAuthorId().equals(AccountManager.getInstance().current().getUserId()))
                                        JrMessageUtils.sendDynamicDelete(dynamic.authorId, dynamic.starName, dynamic.dynamicId, dynamic.text);
                                    mList.remove(position);
                                    mHasCollects.remove(position);
                                    if (position != 0)
                                        mAdapter.notifyItemRemoved(position);
                                    else
                                        mAdapter.notifyDataSetChanged();
                                    toastError("已删除");
                                }

                                @Override
                                public void fail(String msg) {
                                    toastError(msg);
                                }

                                @Override
                                public void error(String msg) {
                                    toastError("");
                                }
                            });
                            di.dismiss();
                        }).negative()
                        .show();
            }

            @Override
            public void onCollect(Dialog dialog) {
                dialog.dismiss();
                // Toggles the collect state from mHasCollects and stores the new value there on
                // success. UserTabRefreshEvent lets other user-tab lists reload. The row icon is
                // not touched.
                if (mHasCollects.get(position)) {
                    CommonApi.removeCollectDynamic(dynamic.dynamicId, new JrNetCallback() {
                        @Override
                        public void success() {
                            mHasCollects.set(position, false);
                            EventBus.getDefault().post(new UserTabRefreshEvent());
                            toastError("已取消收藏");
                        }

                        @Override
                        public void fail(String msg) {
                            toastError(msg);
                        }

                        @Override
                        public void error(String msg) {
                            toastError("");
                        }
                    });
                } else {
                    CommonApi.collectDynamic(dynamic.dynamicId, new JrNetCallback() {
                        @Override
                        public void success() {
                            mHasCollects.set(position, true);
                            EventBus.getDefault().post(new UserTabRefreshEvent());
                            toastError("已收藏");
                        }

                        @Override
                        public void fail(String msg) {
                            toastError(msg);
                        }

                        @Override
                        public void error(String msg) {
                            toastError("");
                        }
                    });
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 获取禁言情况
     *
     * @param dynamic
     * @param position
     */
    private void getMuteAndOperate(DynamicBean dynamic, int position) {
        // Asks for the author's mute status in this star on the io scheduler and handles the reply
        // on the main thread. The host dialog is built only when the reply has code 0.
        NetWorks
                .getStarApi()
                .getMuteType(BodyCreator.get("starId", dynamic.starId, "userId", dynamic.authorId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrData<MuteTypeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JrData<MuteTypeBean> stringJrData) {
                        // A non-zero code shows the server's message and opens no dialog. A
                        // transport error shows the generic toast.
                        if (stringJrData.code != 0) {
                            toastError(stringJrData.msg);
                            return;
                        }

                        operateHostly(dynamic, position, stringJrData.data.getStatus());
                    }

                    @Override
                    public void onError(Throwable e) {
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds the host dialog from the row's own fields: the elite flag from dynamicClassify, the
     * collect flag from hasCollect and the pinned flag from isTop. The flag after the elite flag
     * is true unless the mute status is "1". The last flag compares the author name with a fixed
     * text. Each action dismisses its dialog and calls CommonApi.
     */
    private void operateHostly(DynamicBean dynamic, int position, String status) {
        boolean inElite = TextUtils.equals("1", dynamic.dynamicClassify);

        boolean collect = TextUtils.equals("1", dynamic.hasCollect);
        boolean top = "1".equals(dynamic.getIsTop());

        HostDialog hostDialog = new HostDialog(getContext(), TextUtils.equals(mUserId, dynamic.authorId), inElite, !TextUtils.equals("1", status), true, collect, top, "群公告".equals(dynamic.authorName));
        // Toggling elite removes the row from this list either way and posts a sticky STAR_HOME
        // refresh event, "2" after removal and "1" after adding. Because this fragment is
        // registered and its presenter exists, that event also reloads this STAR_HOME list through
        // onDynamicsRefresh, right after the local removal.
        hostDialog.elite(dialog -> {
            if (inElite) {
                CommonApi.removeElite(dynamic.dynamicId, new JrNetCallback() {
                    @Override
                    public void success() {
                        ToastUtil.show(getContext(), "已移除精华");
                        mList.remove(position);
                        mHasCollects.remove(position);
                        if (position == 0)
                            mAdapter.notifyDataSetChanged();
                        else
                            mAdapter.notifyItemRemoved(position);

                        EventBus.getDefault().postSticky(new DynamicsRefreshEvent(DynamicLoc.STAR_HOME, "2"));
                        // The author is told about the removal from elite with the star name, id,
                        // type and text.
                        JrMessageUtils.sendDynamicOutElite(dynamic.authorId, dynamic.starName, dynamic.dynamicId, dynamic.dynamicType, dynamic.text);
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.show(getContext(), msg);
                    }

                    @Override
                    public void error(String msg) {
                        toastError("");
                    }
                });
            } else
                CommonApi.putElite(dynamic.dynamicId, new JrNetCallback() {
                    @Override
                    public void success() {
                        ToastUtil.show(getContext(), "已加入精华");
                        mList.remove(position);
                        mHasCollects.remove(position);
                        if (position == 0)
                            mAdapter.notifyDataSetChanged();
                        else
                            mAdapter.notifyItemRemoved(position);
                        JrMessageUtils.sendDynamicInElite(dynamic.authorId, dynamic.starName, dynamic.dynamicId, dynamic.dynamicType, dynamic.text);
                        EventBus.getDefault().postSticky(new DynamicsRefreshEvent(DynamicLoc.STAR_HOME, "1"));
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.show(getContext(), msg);
                    }

                    @Override
                    public void error(String msg) {
                        toastError("");
                    }
                });
            dialog.dismiss();
        }).top(dialog -> {
            // Sends "0" to unpin a pinned row and "1" to pin an unpinned one. On success the list
            // reloads from offset 0 so the server's new order is shown.
            CommonApi.topInStar(dynamic.dynamicId, top ? "0" : "1", new JrNetCallback() {
                @Override
                public void success() {
                    toastError(top ? "取消置顶成功" : "置顶成功");
                    mOffset = 0;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    updateDynamics(false);
                }

                @Override
                public void fail(String msg) {
                    toastError(msg);
                }

                @Override
                public void error(String msg) {
                    toastError("");
                }
            });
            dialog.dismiss();
        })
                .mute(new MuteCallback() {
                    @Override
                    public void onMuteTemp(Dialog dialog) {
                        dialog.dismiss();
                        new JrDialog(getContext())
                                .title("禁言")
                                .message("确定要将 " + dynamic.authorName + " 禁言3天吗？")
                                .positive((dialog1, which) -> {
                                    CommonApi.mute(dynamic.starId, dynamic.authorId, "2", new JrNetCallback() {
                                        @Override
                                        public void success() {
                                            ToastUtil.show(getContext(), "你已将 " + dynamic.authorName + " 禁言3天，3天后自动解除");
                                            JrMessageUtils.sendStarMute(dynamic.authorId, dynamic.starName, dynamic.starId, "3天");
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            ToastUtil.show(getContext(), msg);
                                        }

                                        @Override
                                        public void error(String msg) {
                                            toastError("");
                                        }
                                    });
                                    dialog1.dismiss();
                                }).negative()
                                .show();

                    }

                    @Override
                    public void onMuteForever(Dialog dialog) {
                        dialog.dismiss();
                        new JrDialog(getContext())
                                .title("禁言")
                                .message("确定要将 " + dynamic.authorName + " 永久禁言吗？")
                                .positive((dialog1, which) -> {
                                    CommonApi.mute(dynamic.starId, dynamic.authorId, "3", new JrNetCallback() {
                                        @Override
                                        public void success() {
                                            ToastUtil.show(getContext(), "你已将 " + dynamic.authorName + " 禁言");
                                            JrMessageUtils.sendStarMute(dynamic.authorId, dynamic.starName, dynamic.starId, "永久");
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            ToastUtil.show(getContext(), msg);
                                        }

                                        @Override
                                        public void error(String msg) {
                                            toastError("");
                                        }
                                    });
                                    dialog1.dismiss();
                                }).negative()
                                .show();

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        new JrDialog(getContext())
                                .title("解除禁言")
                                .message("确定要将 " + dynamic.authorName + " 解除禁言吗？")
                                .positive((dialogInterface, which) -> {
                                    CommonApi.relieveMute(dynamic.starId, dynamic.authorId, new JrNetCallback() {
                                        @Override
                                        public void success() {
                                            ToastUtil.show(getContext(), "你已将 " + dynamic.authorName + " 解除禁言");
                                            JrMessageUtils.sendRelieveStarMute(dynamic.authorId, dynamic.starName, dynamic.starId);
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            ToastUtil.show(getContext(), msg);
                                        }

                                        @Override
                                        public void error(String msg) {
                                            toastError("");
                                        }
                                    });
                                    dialogInterface.dismiss();

                                }).negative()
                                .show();

                    }
                }).concern(dialog -> {
            // Follows the author from the host dialog. Unlike the row's follow button, it changes
            // no row views.
            CommonApi.concernUser(dynamic.authorId, new JrNetCallback() {
                @Override
                public void success() {
                    ToastUtil.show(getContext(), "已关注");
                    JrMessageUtils.sendConcernUser(dynamic.authorId);
                }

                @Override
                public void fail(String msg) {
                    ToastUtil.show(getContext(), msg);
                }

                @Override
                public void error(String msg) {
                    toastError(msg);
                }
            });
            dialog.dismiss();
        }).common(new CommonCallback() {
            @Override
            public void onDelete(Dialog dialog) {
                dialog.dismiss();

                new JrDialog(getContext())
                        .title("删除动态")
                        .message("确定要删除这条动态吗？")
                        .positive((dialogInterface, b) -> {
                            CommonApi.deleteDynamic(dynamic.dynamicId, new JrNetCallback() {
                                @Override
                                public void success() {
                                    if (!dynamic.getAuthorId().equals(AccountManager.getInstance().current().getUserId()))
                                        JrMessageUtils.sendDynamicDelete(dynamic.authorId, dynamic.starName, dynamic.dynamicId, dynamic.text);
                                    mList.remove(dynamic);
                                    mHasCollects.remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                    ToastUtil.show(getContext(), "已删除");
                                }

                                @Override
                                public void fail(String msg) {
                                    ToastUtil.show(getContext(), msg);
                                }

                                @Override
                                public void error(String msg) {
                                    toastError(msg);
                                }
                            });
                            dialogInterface.dismiss();
                        }).negative().show();
            }

            @Override
            public void onCollect(Dialog dialog) {
                // Uses the collect state captured when the dialog was built, and only shows a
                // toast on success; no local state changes.
                if (collect) {
                    CommonApi.removeCollectDynamic(dynamic.dynamicId, new JrNetCallback() {
                        @Override
                        public void success() {
                            ToastUtil.show(getContext(), "已取消收藏");
                        }

                        @Override
                        public void fail(String msg) {
                            ToastUtil.show(getContext(), msg);
                        }

                        @Override
                        public void error(String msg) {
                            toastError(msg);
                        }
                    });
                } else {
                    CommonApi.collectDynamic(dynamic.dynamicId, new JrNetCallback() {
                        @Override
                        public void success() {
                            ToastUtil.show(getContext(), "已收藏");
                        }

                        @Override
                        public void fail(String msg) {
                            ToastUtil.show(getContext(), msg);
                        }

                        @Override
                        public void error(String msg) {
                            toastError(msg);
                        }
                    });
                }


                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Builds the share content. The title is the first 33 characters of the text. The image is the
     * first entry of the comma-separated dynamicImgs, falling back to the star image when that
     * entry is empty. For example, "a.jpg,b.jpg" gives "a.jpg", while null or "" gives starImg
     * because "".split(",") yields one empty entry. The picture address also carries the current
     * user's id.
     */
    private void share(DynamicBean dynamic, int position) {
        String url = "https://mp.share.example/prod/mobile/#/m/post/0/" + dynamic.dynamicId;
        String urlPic = "https://mp.share.example/prod/mobile/#/m/" + "post/" + "share/" + dynamic.dynamicId + "/" + AccountManager.getInstance().current().getUserId();
        String title = dynamic.text.length() > 33 ? dynamic.text.substring(0, 33) : dynamic.text;
        String titleUrl = "titleUrl";
        String text = "来自 " + dynamic.starName + " 群";
        String firstImg = "";
        if (dynamic.dynamicImgs != null) {
            String[] pics = dynamic.dynamicImgs.split(",");
            firstImg = pics[0];
        }
        String starImg = dynamic.starImg;
        String imgUrl = TextUtils.isEmpty(firstImg) ? starImg : firstImg;
        ShareDialog shareDialog = new ShareDialog(getContext(), ShareDialog.JrShareType.WITH_STAR)
                .forward(() -> {
                    // Forwarding requires a bound phone first. The picker receives the location
                    // and position, which return in the ForwardChangeEvent that onDynamicForward
                    // uses to bump this row's count.
                    AccountManager.getInstance().requestPhoneBind(() -> {
                        Jumper.toForwardStarPick(dynamic, mDynamicLoc, position);
                    });
                }).share(platformType -> {
                    //生成邀请码
                    CommonApi.generateInviteCode(
                            (MvpActivity) getActivity(),
                            "0", "2", dynamic.dynamicId, dynamic.getStarId(), new JrNetMsgCallback() {
                                @Override
                                public void success(Object data) {
                                    ShareManager.getInstance().share(platformType, url + "?&inviteCode=" + data, title, titleUrl, text, imgUrl, new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            // A completed platform share is reported to the server
                                            // without a callback; only the toast shows the outcome
                                            // to the user.
                                            CommonApi.countShare(dynamic.getDynamicId(), null);
                                            ToastUtil.show(getContext(), "分享成功");
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {
                                            ToastUtil.show(getContext(), "分享失败");
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            ToastUtil.show(getContext(), "分享已取消");
                                        }
                                    });
                                }

                                @Override
                                public void fail(String msg) {
                                    toastError(msg);
                                }

                                @Override
                                public void error(String msg) {
                                    toastError("");
                                }
                            });
                }).copyLink(() -> {
                    CommonApi.generateInviteCode(this, "0", "2", dynamic.dynamicId, dynamic.getStarId(), new JrNetMsgCallback() {
                        @Override
                        public void success(Object data) {
                            // The clipboard is reached through mActivity, which initView assigned.
                            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("copy from dynamic link", url + "?&inviteCode=" + data);
                            clipboard.setPrimaryClip(mClipData);
                            ToastUtil.show(getContext(), "复制成功");
                        }

                        @Override
                        public void fail(String msg) {
                            toastError(msg);
                        }

                        @Override
                        public void error(String msg) {
                            toastError("");
                        }
                    });
                }).makePic(() -> {
                    CommonApi.generateInviteCode(this, "0", "2", dynamic.dynamicId, dynamic.getStarId(), new JrNetMsgCallback() {
                        @Override
                        public void success(Object data) {
                            // Opens the picture page in the H5 screen, passing the dynamic id
                            // along with the address.
                            Jumper.toH5Link(urlPic + "?&inviteCode=" + data, "分享动态", "dynamic", dynamic.dynamicId);
                        }

                        @Override
                        public void fail(String msg) {
                            toastError(msg);
                        }

                        @Override
                        public void error(String msg) {
                            toastError("");
                        }
                    });
                });
        shareDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not when the view is destroyed, which is why
        // initView checks isRegistered before registering again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes get the same handling, and only RESULT_OK results change anything.
        // Changes apply to the row at the returned position: like, then comment, then collect, and
        // removal last.
        switch (requestCode) {
            case CODE_LINK_BACK:
            case CODE_DYNAMIC_BACK:
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("mPosition", -1);

                    boolean deleted = data.getBooleanExtra("delete_refresh", false);

                    boolean like = data.getBooleanExtra("like_refresh", false);
                    boolean comment = data.getBooleanExtra("comment_refresh", false);
                    boolean collect = data.getBooleanExtra("collect_refresh", false);

                    Log.d("DynamicLog", "接收到动态更新通知：" + position);

                    // A missing position (-1) or one beyond the current list is ignored. The list
                    // may have been reloaded or shortened while the other screen was open.
                    if (position == -1 || position >= mList.size())
                        return;

                    DynamicBean dynamicBean = mList.get(position);
                    if (position != -1) {
                        // A like sets isLiked to "1" and adds one; a comment adds comment_count,
                        // or 1 when it is absent. For example, a row with 5 likes and 2 comments
                        // that returns like and comment_count 3 shows 6 and 5.
                        if (like) {
                            dynamicBean.isLiked = "1";
                            dynamicBean.like += 1;
                            mAdapter.notifyItemChanged(position);
                        }
                        if (comment) {
                            dynamicBean.comment += data.getIntExtra("comment_count", 1);
                            mAdapter.notifyItemChanged(position);
                        }
                        if (collect) {
                            // hasCollect takes the returned flag string as it is, so a missing
                            // collect_flag extra stores null.
                            dynamicBean.hasCollect = data.getStringExtra("collect_flag");
                            mAdapter.notifyItemChanged(position);
                            Log.d("DynamicLog", "收藏更新：" + dynamicBean.hasCollect);
                        }
                        // Removal keeps both lists at the same length. Position 0 triggers a full
                        // refresh, while other positions get notifyItemRemoved.
                        if (deleted) {
                            mList.remove(position);
                            mHasCollects.remove(position);
                            if (position == 0)
                                mAdapter.notifyDataSetChanged();
                            else
                                mAdapter.notifyItemRemoved(position);
                        }
                    }
                }
                break;
        }
    }
}
