/*
 * Shows the home discover feed: a pull-to-refresh list of dynamics, fetched five per page, with a
 * DiscoverHeaderView on top. The presenter fetches each page and reports back through
 * refreshDynamics and the loadMore methods. Those append to mDynamics and to a parallel
 * mHasCollects list and drive the adapter's load-more footer. Taps on a row or its child views
 * open other screens, or call CommonApi to follow, join, like, collect, delete or share, and
 * update the row's views on success. EventBus registration in onCreateView, undone in onDestroy,
 * lets a JoinStarEvent refresh the header, and several actions post UserTabRefreshEvent.
 */
package com.yh.jiran.module.home.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.core.utils.NumberUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.custom.WrapContentLinearLayoutManager;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.dynamic.MemberDialog;
import com.yh.jiran.custom.dialog.dynamic.callback.CommonCallback;
import com.yh.jiran.custom.dialog.share.ShareDialog;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.eventbus.JoinStarEvent;
import com.yh.jiran.eventbus.UserTabRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.module.dynamic.view.adapter.DynamicsAdapter;
import com.yh.jiran.module.home.HomeDiscoverContract;
import com.yh.jiran.module.home.presenter.HomeDiscoverPresenter;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.utils.Jumper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现频道详情页
 */
public class HomeDiscoverFragment extends MvpFragment implements HomeDiscoverContract.View{

    /**
     * Assigned by the ButterKnife binding made in onCreateView; null again after that binding is
     * unbound.
     */
    @BindView(R.id.refresh_discover)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.list_dynamic)
    RecyclerView recyclerDynamic;

    /**
     * Created in initView and added as the adapter's only header, so adapter positions run one
     * ahead of indexes into mDynamics.
     */
    private DiscoverHeaderView mHeaderView;// 列表头部

    /**
     * Wraps mDynamics itself, so adding to, clearing or removing from that list changes what the
     * adapter holds; each change is followed by a notify call.
     */
    private DynamicsAdapter mDynamicAdapter;

    private HomeDiscoverContract.Presenter mPresenter;

    /**
     * Page size sent with every request, and the yardstick for mHasMore: a page of exactly this
     * many items means another page may exist.
     */
    private int mLimit = 5;
    /**
     * One-based number of the next page to request; refreshDynamics increments it after each
     * non-empty page, and pull-to-refresh resets it to 1.
     */
    private int mPage = 1;
    private List<DynamicBean> mDynamics = new ArrayList<>();
    /**
     * Parallel to mDynamics: index i is true when item i came back with hasCollect equal to "1".
     * It is read and updated by position in operate().
     */
    private List<Boolean> mHasCollects = new ArrayList<>();

    /**
     * Set only by refreshDynamics; the load-more listener checks it to decide between requesting
     * mPage and ending the footer.
     */
    private boolean mHasMore;

    /**
     * Returns the same layout that onCreateView inflates directly.
     */
    @Override
    protected Object setContent() {
        return R.layout.fragment_home_discover_layout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment inflates and binds its own root here and keeps it in mRootView and
        // mUnbinder, instead of relying on the superclass to do it.
        mRootView = inflater.inflate(R.layout.fragment_home_discover_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // onCreateView can run again for the same fragment instance while it is still registered,
        // and registering twice would throw, so it registers only when not already registered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView needs the bound views, so it must run after ButterKnife.bind.
        initView(savedInstanceState, mRootView);
        return mRootView;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Sets mUserId, which operate() compares with the author.
        super.initView(savedInstanceState, view);
        // Assumes the host is a HomeActivity; the cast throws for any other activity. The
        // copy-link action later uses mActivity for the clipboard service.
        mActivity = (HomeActivity) getActivity();
        mHeaderView = new DiscoverHeaderView(getActivity());
        initList();
        initEvent();

        // The presenter is created after initList because its callbacks use mDynamicAdapter. The
        // first request asks for page 1 with limit 5 as a fresh load, not a load-more.
        mPresenter = new HomeDiscoverPresenter(this);
        mPresenter.updateDynamic(false, String.valueOf(mLimit), String.valueOf(mPage));
    }

    private void initList() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        // bindToRecyclerView is needed so that getViewByPosition, used by the child-click
        // handlers, can find row views, and so that the load-more listener can watch this list.
        recyclerDynamic.setLayoutManager(manager);
        mDynamicAdapter = new DynamicsAdapter(this, mDynamics, DynamicLoc.HOME_TAB_DISCOVER);
        recyclerDynamic.setAdapter(mDynamicAdapter);
        mDynamicAdapter.bindToRecyclerView(recyclerDynamic);
        // Keeps the load-more footer from firing while the rows do not fill the screen.
        mDynamicAdapter.disableLoadMoreIfNotFullPage();
        mDynamicAdapter.addHeaderView(mHeaderView);
        // Fires the load-more request while two items are still below the last visible one,
        // instead of waiting for the very end.
        mDynamicAdapter.setPreLoadNumber(2);
    }

    @Override
    public void refreshDynamics(boolean isLoadMore, List<DynamicBean> dynamics) {
        if(dynamics != null && dynamics.size() > 0) {
            if(!isLoadMore) {
                mHasCollects.clear();
            }
            for(DynamicBean bean : dynamics) {
                // Keeps the flag list in step with mDynamics, one entry per appended item and in
                // the same order.
                mHasCollects.add("1".equals(bean.getHasCollect()));
            }
            mDynamics.addAll(dynamics);
            mDynamicAdapter.setEnableLoadMore(true);
            // mDynamics is the adapter's own list, so setNewData passes the same list back rather
            // than a copy of it.
            mDynamicAdapter.setNewData(mDynamics);
            mDynamicAdapter.notifyDataSetChanged();
            mPage++;
            if(dynamics.size() == mLimit) {
                mHasMore = true;
            } else {
                mHasMore = false;
            }
        } else {
            // A null or empty page leaves mPage and mHasMore as they were and ends the footer with
            // gone set to true, which hides it.
            mDynamicAdapter.loadMoreEnd(true);
        }
    }

    private void initEvent() {
        // Pull-to-refresh clears everything, reloads the header and asks again for page 1.
        // Load-more stays off until refreshDynamics turns it back on for a non-empty result.
        refreshLayout.setOnRefreshListener(() -> {
            mHeaderView.refresh();
            mDynamicAdapter.setEnableLoadMore(false);
            // 重新请求
            mPage = 1;
            mDynamics.clear();
            mHasCollects.clear();
            mDynamicAdapter.notifyDataSetChanged();
            mPresenter.updateDynamic(false, String.valueOf(mLimit), String.valueOf(mPage));
            // The spinner is stopped as soon as the request starts, not when the response comes
            // back.
            refreshLayout.setRefreshing(false);
        });
        mDynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                Log.d("DynamicLog", "HomeDiscoverPresenter: onLoadMoreRequested 上拉加载中");
                // A previous page shorter than mLimit means the list is done, so the footer ends
                // with gone set to false instead of sending another request.
                if(!mHasMore) {
                    mDynamicAdapter.loadMoreEnd(false);
                } else {
                    mPresenter.updateDynamic(true, String.valueOf(mLimit), String.valueOf(mPage));
                }
            }
        }, recyclerDynamic);
        mDynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position here indexes mDynamics directly, without the header; the header offset is
            // added only when calling getViewByPosition.
            DynamicBean bean = mDynamics.get(position);
            Jumper.toDynamicHome(bean.getDynamicId(), bean.getDynamicType(), false);
            Log.d("DynamicLog", "HomeDiscoverFragment: 点击了动态列表item == "+position + ", dynamicId == " +bean.getDynamicId() + ", type ==" + bean.getDynamicType());
        });
        mDynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Log.d("DynamicLog", "HomeDiscoverFragment: 点击了动态列表child == "+position );
            // Handles taps on child views. Type "2" and type "1" dynamics have separate switches,
            // because their rows expose different view IDs and the two types send different link
            // parameters. A dynamic of any other type does nothing.
            DynamicBean dynamic = mDynamics.get(position);
            if("2".equals(dynamic.getDynamicType())) {
                // getViewByPosition takes an adapter position, which counts the single header,
                // hence position + 1. These views are looked up before the switch so that the
                // async callbacks below can change them.
                AppCompatTextView tvConcern = (AppCompatTextView) adapter.getViewByPosition(position + 1, R.id.tv_in_concern);
                AppCompatButton btnMore = (AppCompatButton) adapter.getViewByPosition(position + 1, R.id.btn_more);
                switch (view.getId()) {
                    case R.id.tv_text:
                        // 查看动态详情
                        Jumper.toDynamicHome(dynamic.getDynamicId(), "2", false);
                        break;
                    case R.id.tv_in_concern:
                        // On success the follow label turns INVISIBLE, so it keeps its space, and
                        // the more button appears in its place. A UserTabRefreshEvent is posted
                        // and the author is sent a follow message.
                        CommonApi.concernUser(dynamic.getAuthorId(), new JrNetCallback() {
                            @Override
                            public void success() {
                                tvConcern.setVisibility(View.INVISIBLE);
                                btnMore.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new UserTabRefreshEvent());
                                JrMessageUtils.sendConcernUser(dynamic.getAuthorId());
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.show(getContext(), msg);
                            }

                            @Override
                            public void error(String errorMsg) {
                                ToastUtil.show(getContext(), "关注失败");
                            }
                        });
                        break;
                    case R.id.tv_trigger:
                        // 触发者
                        Jumper.toUserHome(dynamic.getTriggerId());
                        break;
                    case R.id.iv_in_author:
                        Jumper.toUserHome(dynamic.getAuthorId());
                        break;
                    case R.id.iv_publisher:
                    case R.id.tv_publisher:
                        // 发表者
                        Jumper.toUserHome(dynamic.getAuthorId());
                        break;
                    case R.id.tv_name:
                    case R.id.iv_star:
                        // 当前星球
                        Jumper.toStarHome(dynamic.getStarId());
                        break;
                    case R.id.tv_origin_star:
                        // 原星球
                        Jumper.toStarHome(dynamic.getSStarId());
                        break;
                    case R.id.btn_join: {
                        AppCompatButton btnJoin = (AppCompatButton) adapter.getViewByPosition(position + 1, R.id.btn_join);
                        // Joins the dynamic's current star; on success the join button is GONE and
                        // the more button is shown, and user tabs are told to refresh.
                        CommonApi.joinStar(dynamic.getStarId(), "1", new JrNetCallback() {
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
                            public void error(String errorMsg) {
                                ToastUtil.show(getContext(), "加入失败");
                            }
                        });
                        break;
                    }
                    case R.id.btn_more:
                        operate(dynamic, position);
                        break;
                    case R.id.layout_link:
                        // 跳转至评论页面
                        Jumper.toDynamicLink(dynamic.getDynamicId(), "2", dynamic.getSLinkUrl(), dynamic.getSLinkTitle(), dynamic.getComment(), TextUtils.equals("1", dynamic.getIsLiked()));
                        break;
                    case R.id.layout_source:
                    case R.id.tv_source_text:
                        // 查看原动态详情
                        Jumper.toDynamicHome(dynamic.getSDynamicId(), "2", false);
                        break;
                    case R.id.tv_comment:
                        // 查看动态详情并发送评论
                        Jumper.toDynamicHome(dynamic.getDynamicId(), "2", true);
                        break;
                    case R.id.tv_like: // 点赞
                        onLike(dynamic, (AppCompatTextView) adapter.getViewByPosition(position + 1, R.id.tv_like));
                        break;
                    case R.id.tv_share: // 分享
                        share(dynamic, position);
                        break;
                }
            } else if("1".equals(dynamic.getDynamicType())) {
                AppCompatTextView tvConcern = (AppCompatTextView) adapter.getViewByPosition(position + 1, R.id.tv_in_concern);
                AppCompatButton btnMore = (AppCompatButton) adapter.getViewByPosition(position + 1, R.id.btn_more);
                switch (view.getId()) {
                    case R.id.layout_link:
                        // 跳转至评论页面
                        Jumper.toDynamicLink(dynamic);
                        break;
                    case R.id.tv_trigger:
                        // 触发者
                        Jumper.toUserHome(dynamic.getTriggerId());
                        break;
                    case R.id.iv_in_author:
                        Jumper.toUserHome(dynamic.getAuthorId());
                        break;
                    case R.id.tv_text:
                        // 查看动态详情
                        Jumper.toDynamicHome(dynamic.getDynamicId(), "1", false);
                        break;
                    case R.id.iv_author:
                    case R.id.tv_author:
                        // 发表者
                        Jumper.toUserHome(dynamic.getAuthorId());
                        break;
                    case R.id.tv_name:
                    case R.id.iv_star:
                        // 当前星球
                        Jumper.toStarHome(dynamic.getStarId());
                        break;
                    case R.id.tv_comment:
                        // 查看动态详情并发送评论
                        Jumper.toDynamicHome(dynamic.getDynamicId(), "1", true);
                        break;
                    case R.id.tv_in_concern:
                        CommonApi.concernUser(dynamic.getAuthorId(), new JrNetCallback() {
                            @Override
                            public void success() {
                                tvConcern.setVisibility(View.INVISIBLE);
                                btnMore.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new UserTabRefreshEvent());
                                JrMessageUtils.sendConcernUser(dynamic.getAuthorId());
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.show(getContext(), msg);
                            }

                            @Override
                            public void error(String errorMsg) {
                                ToastUtil.show(getContext(), "关注失败");
                            }
                        });
                        break;
                    case R.id.btn_join: {
                        AppCompatButton btnJoin = (AppCompatButton) adapter.getViewByPosition(position + 1, R.id.btn_join);
                        CommonApi.joinStar(dynamic.getStarId(), "1", new JrNetCallback() {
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
                            public void error(String errorMsg) {
                                ToastUtil.show(getContext(), "加入失败");
                            }
                        });
                        break;
                    }
                    case R.id.tv_like: // 点赞
                        onLike(dynamic, (AppCompatTextView) adapter.getViewByPosition(position + 1, R.id.tv_like));
                        break;
                    case R.id.tv_share: // 分享
                        share(dynamic, position);
                        break;
                    case R.id.btn_more:
                        operate(dynamic, position);
                        break;
                }
            }
        });
    }

    private void onLike(DynamicBean dynamic, TextView textView) {
        // Only after the server accepts the like does the view show the selected icon, the yellow
        // color and a count of the bean's like plus one, formatted by NumberUtil.parseToK. The
        // bean's own count is not changed. A like message goes out only when the liker is not the
        // dynamic's author.
        CommonApi.likeDynamic(dynamic.getDynamicId(), new JrNetCallback() {
            @Override
            public void success() {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_dynamic_like_selected, 0, 0, 0);// 设置点赞图标
                textView.setText(NumberUtil.parseToK(dynamic.getLike() + 1));
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.dynamic_yellow));
                if(!dynamic.getAuthorId().equals(AccountManager.getInstance().current().getUserId())) {
                    // 点赞别人的动态，需要发送消息给他，触发的操作是点赞
                    JrMessageUtils.sendLikeDynamic(dynamic);
                }
            }

            @Override
            public void fail(String msg) {
                toastError(msg);
            }

            @Override
            public void error(String errorMsg) {
                toastError("");
            }
        });
    }

    /**
     * Opens the member dialog for one row. Delete is offered according to whether mUserId matches
     * the author, and the collect option is shown from mHasCollects at the same position. Every
     * option dismisses the dialog before acting.
     */
    private void operate(DynamicBean dynamic, int position) {
        Log.d("DynamicLog", dynamic.toString());
        Log.d("DynamicLog", "mUserId=="+mUserId + "authorId=="+dynamic.getAuthorId());
        new MemberDialog(getContext(), TextUtils.equals(mUserId, dynamic.getAuthorId()), mHasCollects.get(position)).perform(new CommonCallback() {
            @Override
            public void onDelete(Dialog dialog) {
                dialog.dismiss();
                // Deleting asks for confirmation first; the confirmation dialog is dismissed right
                // after the request is sent, without waiting for the result.
                new JrDialog(getContext()).title("删除").message("确定要删除这一条动态吗？").positive((di, i1) -> {
                    CommonApi.deleteDynamic(dynamic.getDynamicId(), new JrNetCallback() {
                        @Override
                        public void success() {
                            // A message is sent to the author only when the deleter is someone
                            // else, carrying the star name, the dynamic ID and the text.
                            if(!dynamic.getAuthorId().equals(AccountManager.getInstance().current().getUserId())) {
                                // 删除的是别人的动态，需要发送消息给他，触发的操作是删除
                                JrMessageUtils.sendDynamicDelete(dynamic.getAuthorId(), dynamic.getStarName(), dynamic.getDynamicId(), dynamic.getText());
                            }
                            // Both parallel lists drop the same row, so later positions keep
                            // lining up. For example, removing data position 2 under one header
                            // notifies adapter position 3.
                            mDynamics.remove(dynamic);
                            mHasCollects.remove(position);
                            // 列表含头部，需偏移头部数量
                            mDynamicAdapter.notifyItemRemoved(position + mDynamicAdapter.getHeaderLayoutCount());
                            toastError("已删除");
                        }

                        @Override
                        public void fail(String msg) {
                            toastError(msg);
                        }

                        @Override
                        public void error(String errorMsg) {
                            toastError("");
                        }
                    });
                    di.dismiss();
                }).negative().show();
            }

            @Override
            public void onCollect(Dialog dialog) {
                dialog.dismiss();
                // Chooses uncollect or collect from the stored flag. On success the flag at this
                // position is flipped so that the next dialog shows the new state, and user tabs
                // are told to refresh.
                if(mHasCollects.get(position)) {
                    // 取消收藏
                    CommonApi.removeCollectDynamic(dynamic.getDynamicId(), new JrNetCallback() {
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
                        public void error(String errorMsg) {
                            toastError("");
                        }
                    });
                } else {
                    // 收藏
                    CommonApi.collectDynamic(dynamic.getDynamicId(), new JrNetCallback() {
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
                        public void error(String errorMsg) {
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
     * Builds share data for one dynamic, then opens the share dialog with four actions. Forward
     * needs a bound phone and passes the position on to the star picker. Share to a platform, copy
     * link and make picture each first request an invite code and append it to their URL as an
     * inviteCode query parameter.
     */
    private void share(DynamicBean dynamic, int i) {
        String dynamicUrl = "https://mp.example/prod/mobile/#/m/post/0/" + dynamic.getDynamicId();
        String picUri = "https://mp.example/prod/mobile/#/m/post/share/" +dynamic.getDynamicId()+"/"+ AccountManager.getInstance().current().getUserId();
        // The title is at most 33 characters: a 40-character text keeps characters 0 to 32, and a
        // shorter text is used whole.
        String title = dynamic.getText().length() > 33 ? dynamic.getText().substring(0, 33) : dynamic.getText();
        String comment = "来自 "+ dynamic.getStarName()+" 群";// 分享内容
        String img = "";
        if(dynamic.getDynamicImgs() != null) {
            // Only the first entry of the comma-separated image list is used; when that entry is
            // empty, or there is no list, shareImg falls back to the star's image.
            img = dynamic.getDynamicImgs().split(",")[0]; // 分享图片
        }
        String starImg = dynamic.getStarImg();
        String shareImg = TextUtils.isEmpty(img) ? starImg : img;
        new ShareDialog(getContext(), ShareDialog.JrShareType.WITH_STAR).forward(() -> {
                AccountManager.getInstance().requestPhoneBind(() -> {
                    Jumper.toForwardStarPick(dynamic, DynamicLoc.HOME_TAB_DISCOVER, i);
                });
            }).share(platformType -> {
                // This call passes the host activity cast to MvpActivity, while the copy-link and
                // make-picture calls pass the fragment itself.
                CommonApi.generateInviteCode((MvpActivity)getActivity(), "0", "2", dynamic.getDynamicId(), dynamic.getStarId(), new JrNetMsgCallback() {
                    @Override
                    public void success(Object obj) {
                        ShareManager.getInstance().share(platformType, dynamicUrl+"?&inviteCode="+obj, title, "titleUrl", comment, shareImg, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // A completed share is reported to the server so it is counted; no
                                // callback is given for that report.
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
                    public void fail(String s) {
                        toastError(s);
                    }

                    @Override
                    public void error(String errorMsg) {
                        toastError("");
                    }
                });

            }).copyLink(() -> {
                CommonApi.generateInviteCode(HomeDiscoverFragment.this, "0", "2", dynamic.getDynamicId(), dynamic.getStarId(), new JrNetMsgCallback() {
                    @Override
                    public void success(Object obj) {
                        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData data = ClipData.newPlainText("copy from dynamic link", dynamicUrl+"?&inviteCode="+obj);
                        clipboardManager.setPrimaryClip(data);
                        ToastUtil.show(getContext(), "复制成功");
                    }

                    @Override
                    public void fail(String s) {
                        toastError(s);
                    }

                    @Override
                    public void error(String errorMsg) {
                        toastError("");
                    }
                });

            }).makePic(() -> {
                CommonApi.generateInviteCode(HomeDiscoverFragment.this, "0", "2", dynamic.getDynamicId(), dynamic.getStarId(), new JrNetMsgCallback() {
                    @Override
                    public void success(Object obj) {
                        Jumper.toH5Link(picUri + "?&inviteCode="+obj, "分享动态", "dynamic", dynamic.getDynamicId());
                    }

                    @Override
                    public void fail(String s) {
                        toastError(s);
                    }

                    @Override
                    public void error(String errorMsg) {
                        toastError("");
                    }
                });

            }).show();
    }

    @Override
    public void loadMoreComplete() {
        mDynamicAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail() {
        mDynamicAdapter.loadMoreFail();
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // gone true hides the footer, and false leaves the end-of-list footer shown.
        mDynamicAdapter.loadMoreEnd(gone);
    }

    /**
     * Runs on the main thread because it touches the header view; any JoinStarEvent reloads the
     * header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotStarRefresh(JoinStarEvent event) {
        mHeaderView.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in onCreateView; unregistering only here keeps the
        // subscription alive across view recreation.
        EventBus.getDefault().unregister(this);
    }

}
