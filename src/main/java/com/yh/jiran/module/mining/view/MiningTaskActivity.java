/*
 * Shows a star's two mining tasks, article sharing and invitation, and leads to their detail and
 * edit screens. initView injects the star id. getMiningTask then fetches the task bean on an io
 * thread and delivers it on the main thread, where refreshUi caches it and shows each task in its
 * described or empty state depending on its score. Pull-to-refresh repeats the fetch. Clicks read
 * the cached bean: viewing details needs a nonzero score, while editing only needs the bean to be
 * loaded. Both pass type 1 for articles or 2 for invites.
 */
package com.yh.jiran.module.mining.view;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.module.mining.model.MiningModelImpl;
import com.yh.jiran.module.mining.model.entity.MiningTaskBean;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/mining/MiningTaskActivity")
public class MiningTaskActivity extends MvpActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_article_watch)
    AppCompatTextView tvArticleWatch;
    @BindView(R.id.tv_no_article)
    AppCompatTextView tvNoArticle;
    @BindView(R.id.tv_article_edit)
    AppCompatTextView tvArticleEdit;
    @BindView(R.id.layout_invite)
    RelativeLayout layoutInvite;
    @BindView(R.id.tv_article_desc)
    AppCompatTextView tvArticleDesc;
    @BindView(R.id.tv_invite_desc)
    AppCompatTextView tvInviteDesc;
    @BindView(R.id.tv_no_invite)
    AppCompatTextView tvNoInvite;
    @BindView(R.id.tv_invite_edit)
    AppCompatTextView tvInviteEdit;
    @BindView(R.id.tv_invite_watch)
    AppCompatTextView tvInviteWatch;
    @BindView(R.id.refresh_task)
    SwipeRefreshLayout refreshLayout;
    @Autowired
    String mStarId;

    /**
     * Stays null until a fetch returns data; every detail and edit click checks it, and the edit
     * screens receive it.
     */
    private MiningTaskBean mMiningTaskBean;

    @Override
    protected int setContent() {
        return R.layout.activity_star_mining_task_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must come before getMiningTask, which sends mStarId to the model.
        ARouter.getInstance().inject(this);
        tvTitle.setText("挖矿任务");
        getMiningTask();
        // The pull indicator is cleared as soon as the request starts, while showLoading and
        // hideLoading cover the fetch itself.
        refreshLayout.setOnRefreshListener(() -> {
            getMiningTask();
            refreshLayout.setRefreshing(false);
        });
    }

    @OnClick({R.id.iv_back, R.id.layout_article, R.id.tv_article_watch, R.id.tv_article_edit, R.id.layout_invite, R.id.tv_invite_watch, R.id.tv_invite_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_article_watch:
            case R.id.layout_article:
                // A missing bean or a score of 0 counts as no rule set, so the detail screen is
                // not opened and an error toast is shown.
                if (mMiningTaskBean == null || mMiningTaskBean.getIntegralArticlePromotion() == 0) {
                    toastError("请先设置积分规则");
                    return;
                }
                // Type 1 marks the article task here and on the edit screen, where
                // MiningStrategyFactory uses it to pick the strategy.
                ARouter.getInstance().build("/mining/MiningDetailActivity").withString("mStarId", mStarId)
                        .withInt("mMiningType", 1).navigation();
                break;
            case R.id.tv_invite_watch:
            case R.id.layout_invite:
                if (mMiningTaskBean == null || mMiningTaskBean.getIntegralRecruitmentAgent() == 0) {
                    toastError("请先设置积分规则");
                    return;
                }
                // Type 2 marks the invitation task, with the same guard on its own score.
                ARouter.getInstance().build("/mining/MiningDetailActivity").withString("mStarId", mStarId)
                        .withInt("mMiningType", 2).navigation();
                break;
            case R.id.tv_article_edit:
                // Editing is allowed even when the score is 0. The current bean goes along, and
                // MiningEditActivity rebuilds it from a serialized string, so it must have loaded.
                if (mMiningTaskBean == null) return;
                ARouter.getInstance().build("/mining/MiningEditActivity").withString("mStarId", mStarId)
                        .withInt("mMiningType", 1).withObject("mMiningTaskBean", mMiningTaskBean).navigation();
                break;
            case R.id.tv_invite_edit:
                // Unlike the watch case, a score of 0 is allowed here, so a rule can be set for
                // the first time.
                if (mMiningTaskBean == null) return;
                ARouter.getInstance().build("/mining/MiningEditActivity").withString("mStarId", mStarId)
                        .withInt("mMiningType", 2).withObject("mMiningTaskBean", mMiningTaskBean).navigation();
                break;
        }
    }

    private void refreshUi(MiningTaskBean data) {
        // A null payload leaves both the screen and the cached bean unchanged.
        if (data != null) {
            this.mMiningTaskBean = data;
            final int scoreArticle = data.getIntegralArticlePromotion();
            final int scoreInvite = data.getIntegralRecruitmentAgent();
            // Each task shows either its description or its empty hint, e.g. scoreArticle 5 shows
            // tvArticleDesc and hides tvNoArticle, while 0 does the reverse.
            tvArticleDesc.setVisibility(scoreArticle == 0 ? View.GONE : View.VISIBLE);
            tvNoArticle.setVisibility(scoreArticle == 0 ? View.VISIBLE : View.GONE);
            tvInviteDesc.setVisibility(scoreInvite == 0 ? View.GONE : View.VISIBLE);
            tvNoInvite.setVisibility(scoreInvite == 0 ? View.VISIBLE : View.GONE);
            // The score and the running count from getDocs or getGroups are placed on two lines
            // separated by a newline.
            tvArticleDesc.setText("文章分享每被阅读一次，奖励" + scoreArticle + "个群积分\n" + data.getDocs() + "个任务正在进行");
            tvInviteDesc.setText("每邀请一人，奖励" + scoreInvite + "个群积分\n" + data.getGroups() + "个任务正在进行");
            // At score 0 the watch buttons turn grey with a grey frame, matching the click guard
            // that blocks them; otherwise they are blue.
            tvArticleWatch.setTextColor(ContextCompat.getColor(this, scoreArticle == 0 ? R.color.colorGrey2 : R.color.text_blue));
            tvArticleWatch.setBackgroundResource(scoreArticle == 0 ? R.drawable.bg_grey_empty_frame_4 : R.drawable.bg_blue_button_frame_selector);
            tvInviteWatch.setTextColor(ContextCompat.getColor(this, scoreInvite == 0 ? R.color.colorGrey2 : R.color.text_blue));
            tvInviteWatch.setBackgroundResource(scoreInvite == 0 ? R.drawable.bg_grey_empty_frame_4 : R.drawable.bg_blue_button_frame_selector);
        }
    }

    private void getMiningTask() {
        // Each call builds a new model and subscription, so every refresh issues its own request.
        new MiningModelImpl().getMiningTask(mStarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<JrData<MiningTaskBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown when the subscription starts, and both onNext and
                        // onError hide it.
                        if (!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<MiningTaskBean> jrData) {
                        hideLoading();
                        // Code 0 means success and its data is rendered; any other code shows the
                        // response's msg as an error toast.
                        if (jrData.code == 0) {
                            refreshUi(jrData.data);
                        } else {
                            toastError(jrData.msg);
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
}
