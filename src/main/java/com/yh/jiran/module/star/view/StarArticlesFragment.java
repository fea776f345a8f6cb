/*
 * Shows a star's articles as a paged vertical list with pull-to-refresh, load-more, an empty-state
 * message and a tap that opens the article in an in-app web page. initView injects the route
 * arguments, registers with EventBus, builds the adapter over the shared mDatas list, loads the
 * first page and then wires the listeners. updateArticles requests a page off the main thread and
 * passes a successful result to refreshUi. refreshUi replaces or appends mDatas and moves mOffset
 * and mHasMore forward. mHostView switches the prompt and empty-state texts between two variants.
 */
package com.yh.jiran.module.star.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.eventbus.StarArticlesRefreshEvent;
import com.yh.jiran.module.message.model.entity.ChatRoomData;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarModelImpl;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.star.view.adapter.StarArticlesAdapter;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StarArticlesFragment extends MvpFragment {


  @BindView(R.id.recycler_article)
  RecyclerView recyclerArticle;
  @BindView(R.id.tv_null)
  AppCompatTextView tvNull;
  @BindView(R.id.refresh_article)
  SwipeRefreshLayout refreshArticle;
  @BindView(R.id.tv_mining)
  TextView tvMining;
  @Autowired()
  String mStarId;
  @Autowired()
  boolean mHostView;

  private StarContract.StarModel mModel;
  private StarArticlesAdapter mAdapter;
  /**
   * Shared with the adapter. Item clicks index into it by position, so it must match what the
   * adapter shows.
   */
  private List<ArticleData.ArticleBean> mDatas = new ArrayList<>();
  private boolean mHasMore;
  /**
   * Offset of the next page to request. It moves forward by mLimit after each non-empty page.
   */
  private int mOffset;
  /**
   * Page size. refreshUi also uses it to decide whether another page may exist.
   */
  private int mLimit = 7;

  @Override
  protected Object setContent() {
    return R.layout.fragment_star_articles_layout;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_star_articles_layout, container, false);
    // Binding must come before initView, because initView uses the bound views.
    mUnbinder = ButterKnife.bind(this, mRootView);
    initView(savedInstanceState, mRootView);
    return mRootView;
  }

  @Override
  protected void initView(Bundle savedInstanceState, View mRootView) {
    super.initView(savedInstanceState, mRootView);
    // Injection must come before anything that reads mStarId or mHostView, such as the mining
    // label and the first request.
    ARouter.getInstance().inject(this);
    mModel = new StarModelImpl();
    // EventBus throws on a second register of the same subscriber. The check keeps a repeated
    // initView from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    mAdapter = new StarArticlesAdapter(mDatas);
    recyclerArticle.setLayoutManager(layoutManager);
    recyclerArticle.setAdapter(mAdapter);
    mAdapter.bindToRecyclerView(recyclerArticle);
    tvMining.setText(mHostView ? "如何发布挖矿任务？" : "如何挖矿？");


    // The first load replaces the list from offset 0.
    updateArticles(false);
    initEvent();
  }

  // Appends the page when loading more, otherwise replaces the list.
  private void refreshUi(boolean more, ArticleData data) {

    // A null docList and an empty one both take the no-data branch.
    if (data.docList != null && data.docList.size() > 0) {
      tvNull.setVisibility(View.GONE);
      // A refresh clears the list and resets the offset before the first page is added.
      if (!more) {
        mDatas.clear();
        mOffset = 0;
      }
      mAdapter.setEnableLoadMore(true);
      mDatas.addAll(data.docList);
      mAdapter.setNewData(mDatas);
      mAdapter.notifyDataSetChanged();
      // Worked case with mLimit 7: a full first page leaves mOffset at 7. A later page of 3 items
      // still moves it to 14.
      mOffset += mLimit;
      // Only a page exactly mLimit long counts as possibly followed by more. With 3 of 7 items,
      // mHasMore becomes false.
      mHasMore = data.docList.size() == mLimit;
    } else {
      if (more) {
        // An empty follow-up page ends load-more and leaves the shown list unchanged.
        mAdapter.loadMoreEnd();
      } else {
        // An empty first page clears any old rows before the empty message is shown.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        tvNull.setText(mHostView ? "暂无已发布文章\n请登录主理人后台(console.example)发布文章" : "暂无文章");
        tvNull.setVisibility(View.VISIBLE);
      }

    }
  }

  @OnClick(R.id.tv_mining)
  public void onClick() {
    String title = mHostView ? "发布挖矿任务" : "挖矿";
    String desContent = mHostView ? "挖矿是以积分奖励的形式，鼓励成员分享文章、邀请好友加入。在“挖矿任务”中可以发布任务" : "将有“挖矿”的文章或聊天室分享到微信，文章被阅读或邀请好友加入后，可获得积分奖励";
    new JrDialog(getContext())
        .title(title)
        .message(desContent)
        .positive((dialog, which) -> {
          dialog.dismiss();
        })
        .show();
  }

  private void initEvent() {
    refreshArticle.setOnRefreshListener(() -> {
      // Asks for page one, and refreshUi replaces the list rather than appending.
      updateArticles(false);
      // The swipe indicator is cleared as soon as the request starts, not when it returns.
      refreshArticle.setRefreshing(false);
    });

    mAdapter.setOnLoadMoreListener(() -> {
      // After a short last page, load-more ends without making a request.
      if (!mHasMore) mAdapter.loadMoreEnd();
      else updateArticles(true);
    }, recyclerArticle);

    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Looks up the tapped item in mDatas, which backs the adapter.
      ArticleData.ArticleBean bean = mDatas.get(position);
      // Opens the web page route with the article's URL, text, image and the star id. The whole
      // bean is also passed as an object.
      ARouter.getInstance()
          .build("/common/H5LinkActivity")
          .withString("mUrl", bean.getEssayUrl())
          .withString("mTitle", bean.getTitle())
          .withString("mType", "article")
          .withString("mId", bean.getId())
          .withString("mText", bean.getAbstractText())
          .withString("mImgUrl", bean.getLinkImage())
          .withString("mStarId", mStarId)
          .withObject("mArticle", bean)
          .navigation();
    });
  }

  /**
   * The more flag decides the request offset and whether refreshUi appends or replaces. It also
   * decides whether failures are reported to the adapter's load-more state.
   */
  private void updateArticles(boolean more) {

    final Observer<JrData<ArticleData>> dataObserver = new Observer<JrData<ArticleData>>() {
      @Override
      public void onSubscribe(Disposable d) {
        // The loading indicator shows only for a live subscription. Each onNext and onError path
        // hides it again.
        if (!d.isDisposed()) {
          showLoading();
        }
      }

      @Override
      public void onNext(@io.reactivex.annotations.NonNull JrData<ArticleData> data) {
        hideLoading();
        // A code of 0 marks success. Any other code shows the returned message, and a failed
        // load-more is marked so the adapter can offer it again.
        if (data.code == 0) {
          refreshUi(more, data.data);
        } else {
          if (more) {
            mAdapter.loadMoreFail();
          }
          toastError(data.msg);
        }
      }

      @Override
      public void onError(Throwable e) {
        hideLoading();
        // On a request error, a load-more is marked failed and a refresh leaves the current list
        // untouched.
        if (more) {
          mAdapter.loadMoreFail();
        }
        toastError("");
      }

      @Override
      public void onComplete() {

      }
    };
    // A refresh always asks from offset 0, whatever mOffset holds. Work runs on the IO scheduler
    // and results come back on the main thread, where refreshUi touches views.
    mModel.getStarArticles(more ? mOffset : 0, mLimit, mStarId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(dataObserver);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register in initView.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onArticlesRefreshEvent(StarArticlesRefreshEvent event) {

  }


  public void refreshChatRoomIn(ChatRoomData data) {

  }
}
