/*
 * Screen for writing and publishing a notice for one star, followed by an optional push of that
 * notice to all members. The publish button checks that the text is not empty, then tweetNotice
 * sends the star id and text through the model. A success stores the returned notice id, posts
 * list refresh events and opens a dialog. From that dialog, pushNotice sends the stored id, or
 * backAndRefresh closes the screen. Both network calls run on the io scheduler and report back on
 * the main thread. Because the push needs the id from a successful publish, it is reached only
 * through that dialog.
 */
package com.yh.jiran.module.star.view;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.text.EmojiFilterTextWatcher;
import com.yh.jiran.eventbus.DynamicsRefreshEvent;
import com.yh.jiran.eventbus.StarNoticeRefreshEvent;
import com.yh.jiran.eventbus.StarRefreshEvent;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarModelImpl;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/star/StarNoticeCreateActivity")
public class StarNoticeTweetActivity extends MvpActivity {

    /**
     * Filled from the "mStarId" intent extra by the inject call in initView, and read only when
     * tweetNotice sends the request.
     */
    @Autowired
    String mStarId;
    /**
     * Set only by a successful publish response and read by pushNotice, so it stays null until the
     * publish succeeds.
     */
    private String mNoticeId;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.edt_text)
    EditText edtText;

    private StarContract.StarModel mModel;

    @Override
    protected int setContent() {
        return R.layout.activity_star_notice_tweet_layout;
    }

    @Override
    protected void initView() {
        super.initView();

        // Must run before any publish, because mStarId is null until this injection copies the
        // extra.
        ARouter.getInstance().inject(this);

        mModel = new StarModelImpl();
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setText(getString(R.string.star_notice));

        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText(getString(R.string.dynamic_comment_publish));

        edtText.addTextChangedListener(new EmojiFilterTextWatcher(edtText));
    }

    @OnClick({R.id.iv_back, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operate:
                // TextUtils.isEmpty is true for null or zero-length text, so text made only of
                // spaces passes and is published.
                if (TextUtils.isEmpty(edtText.getText())) {
                    toastError("公告内容不能为空");
                } else {
                    tweetNotice();
                }
                break;
            default:
                break;
        }
    }

    private void tweetNotice() {
        // The request is subscribed on the io scheduler and its result is observed on the main
        // thread, so the callbacks below can touch views and show dialogs.
        mModel.tweetStarNotice(mStarId, edtText.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is shown only for a subscription that is still
                        // live; every onNext and onError hides it again.
                        if (!d.isDisposed())
                            showLoading();
                    }

                    @Override
                    public void onNext(JrData<String> data) {
                        hideLoading();
                        // Code 0 means the notice was created, and data.data carries its id for
                        // the later push.
                        if (data.code == 0) {
                            mNoticeId = data.data;
                            // 刷新动态列表页
                            EventBus.getDefault().post(new DynamicsRefreshEvent(DynamicLoc.STAR_HOME, ""));
                            // 刷新fragment星球内页
                            EventBus.getDefault().post(new StarRefreshEvent(StarRefreshEvent.Type.BOTH));
                            // 推送提示
                            tweetSuccess();
                        } else {
                            // For any other code the server message is shown and the screen stays
                            // open, so the user can edit the text and publish again.
                            toastError(data.msg);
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

    private void tweetSuccess() {
        // Both buttons dismiss the dialog first. "推送" goes on to pushNotice, and "不推送" skips the
        // push and closes through backAndRefresh.
        new JrDialog(this)
                .title(getString(R.string.dynamic_tweet_success))
                .message("是否通过消息，推送给全体成员？\n（每天最多推送一条公告）")
                .withPositive("推送", (dialog, which) -> {
                    dialog.dismiss();
                    pushNotice();
                })
                .withNegative("不推送", (dialog, which) -> {
                    dialog.dismiss();
                    backAndRefresh();
                })
                .show();
    }

    private void pushNotice() {
        // Sends the id saved by tweetNotice. That field is set only just before tweetSuccess opens
        // the dialog that leads here.
        mModel.pushStarNotice(mNoticeId)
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
                    public void onNext(CommonData data) {
                        hideLoading();
                        // Code 0 means the push was accepted, and the screen closes through
                        // backAndRefresh.
                        if (data.code == 0) {
                            toastError("推送成功");
                            backAndRefresh();
                        } else if (data.code == 500) {
                            new JrDialog(StarNoticeTweetActivity.this)
                                    .title(getString(R.string.dynamic_tweet_success))
                                    .message(data.msg)
                                    .positive((dialog, which) -> {
                                        dialog.dismiss();
                                        backAndRefresh();
                                    })
                                    .show();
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
     * Posts StarNoticeRefreshEvent before finishing, so subscribers reload the notice list once
     * this screen closes. Every path that leaves this screen after a successful publish ends here.
     */
    private void backAndRefresh() {
        EventBus.getDefault().post(new StarNoticeRefreshEvent());
        finish();
    }
}
