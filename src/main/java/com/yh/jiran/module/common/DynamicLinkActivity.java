/*
 * Shows an external link for a dynamic inside a WebView, with a bottom bar to comment, open the
 * dynamic's own screen, like and share. ARouter injection first fills the link, title, dynamic id
 * and type, comment count, like state and list position from the launching intent. initView then
 * fetches the dynamic's detail in the background and loads the URL. Likes, comments and
 * child-screen results are gathered into one result Intent, which is handed back only when the
 * back icon is pressed. Sharing and outgoing notification messages need the fetched detail, so
 * they do nothing while it is still null.
 */
package com.yh.jiran.module.common;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.NumberUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.comment.CommentDialog;
import com.yh.jiran.custom.dialog.share.ShareDialog;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.dynamic.view.DynamicConnateActivity;
import com.yh.jiran.module.dynamic.view.DynamicForwardActivity;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.Jumper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 说明：动态链接
 */
@Route(path = "/common/DynamicLinkActivity")
public class DynamicLinkActivity extends MvpActivity {

    /**
     * Request code for the screen opened from the comment icon; onActivityResult reacts only to
     * this code combined with RESULT_OK.
     */
    public static final int CODE_DYNAMIC_BACK_LINK = 0x99;

    /**
     * Filled from same-named intent extras by the ARouter inject call in initView; the ints and
     * the boolean keep their defaults when an extra is missing.
     */
    @Autowired
    String mUrl;
    @Autowired
    String mTitle;
    @Autowired
    String mDynamicId;
    @Autowired
    String mDynamicType;
    @Autowired
    int mComment;
    @Autowired
    boolean mIsLiked;
    @Autowired
    int mPosition;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_close)
    AppCompatImageView ivClose;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_comment)
    AppCompatTextView tvComment;
    @BindView(R.id.iv_comment)
    AppCompatImageView ivComment;
    @BindView(R.id.tv_comment_num)
    AppCompatTextView tvCommentNum;
    @BindView(R.id.iv_like)
    AppCompatImageView ivLike;
    @BindView(R.id.iv_share)
    AppCompatImageView ivShare;

    /**
     * These equal the extra keys the injector reads for mIsLiked and mComment.
     */
    public static final String LINK_DYNAMIC_LIKE = "mIsLiked";
    public static final String LINK_DYNAMIC_COMMENT = "mComment";

    /**
     * Comments added during this visit, counting both the dialog here and those reported back by
     * the child screen; sent to the caller as comment_count on back.
     */
    private int mCommentAdd;
    /**
     * Result Intent built up across actions with mPosition, like_refresh, comment_refresh and
     * comment_count; only the back icon delivers it through setResult.
     */
    private Intent mIntent;

    /**
     * Stays null until the detail request returns code 0, so share and message sending check it
     * first.
     */
    private DynamicDetailBean mDynamicDetailBean;
    private Account mUser;

    @Override
    protected int setContent() {
        return R.layout.activity_webview_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before mPosition, mDynamicId and mUrl are read below, otherwise they would
        // still hold their defaults.
        ARouter.getInstance().inject(this);
        mUser = AccountManager.getInstance().current();
        /** 返回 result 结果 **/
        mIntent = new Intent();
        // The position is echoed back so the caller's result identifies which list item it refers
        // to.
        mIntent.putExtra("mPosition", mPosition);
        /** 请求动态详细信息 **/
        getDynamicDetail();
        // The initial like icon and comment count come from the launcher, not from the detail
        // request, which only fills mDynamicDetailBean.
        ivLike.setImageResource(mIsLiked ? R.drawable.vector_dynamic_like_selected : R.drawable.vector_dynamic_like_normal);
        // A count of 0 hides the badge; any other count shows it, formatted by parseToK.
        tvCommentNum.setVisibility(mComment == 0 ? View.GONE : View.VISIBLE);
        tvCommentNum.setText(NumberUtil.parseToK(mComment));
        // The clients are set before loadUrl so that the first page's start, progress and title
        // reach the bar views.
        configWebView(webView);
        webView.loadUrl(mUrl);
    }

    /** 请求动态详细信息 **/
    private void getDynamicDetail() {
        // Fetches on the io scheduler and delivers on the main thread, composed with the
        // activity's lifecycle transformer; the result is only stored, never shown.
        NetWorks.getDynamicApi().getDynamicDetail(mDynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrData<DynamicDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JrData<DynamicDetailBean> dynamicModelJrData) {
                        // A code of 0 means success; any other code shows the server's msg and
                        // leaves the detail null.
                        if (dynamicModelJrData.code == 0) {
                            mDynamicDetailBean = dynamicModelJrData.data;
                        } else {
                            ToastUtil.show(DynamicLinkActivity.this, dynamicModelJrData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures also leave mDynamicDetailBean null.
                        ToastUtil.show(DynamicLinkActivity.this, "无法连接到服务器");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 说明：配置WebView内部参数
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configWebView(WebView webView) {
        // JavaScript is on and caching is off, so each load fetches the page afresh; the two
        // custom clients drive the progress bar and the title bar.
        WebSettings settings = webView.getSettings();
        /** 支持JavaScript **/
        settings.setJavaScriptEnabled(true);
        /** 不使用缓存 **/
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /** 设置自定义的WebViewClient与WebChromeClient **/
        webView.setWebViewClient(new JrWebViewClient());
        webView.setWebChromeClient(new JrChromeClient());
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.tv_comment, R.id.iv_comment, R.id.iv_like, R.id.iv_share})
    public void onViewClicked(View view) {
        // Every bound click view reaches this switch, and each action is chosen by the view id.
        switch (view.getId()) {
            /** 返回 **/
            case R.id.iv_back:
                /** 返回上级动态页面，处理新的状态（点赞、未读评论等） **/
                mIntent.putExtra("comment_count", mCommentAdd);
                // comment_count is written just before returning, so it covers both sources; one
                // comment via the dialog plus two reported by a child gives 3.
                setResult(RESULT_OK, mIntent);
                finish();
                break;
            /** 关闭 **/
            case R.id.iv_close:
                // Close finishes without setResult, so the caller gets RESULT_CANCELED and none of
                // the gathered updates.
                finish();
                break;
            /** 添加评论 **/
            case R.id.tv_comment:
                // The dialog opens only through the requestPhoneBind callback; publishing posts
                // the comment for this dynamic with an empty string as the third argument.
                AccountManager.getInstance().requestPhoneBind(() -> new CommentDialog(this)
                        .publish((commentDialog, comment) -> CommonApi.addComment(comment, mDynamicId, "", new JrNetMsgCallback() {
                            @Override
                            public void success(Object msg) {
                                // On success the dialog closes, and both the shown total and the
                                // per-visit counter rise by one.
                                commentDialog.dismiss();
                                mComment++;
                                mCommentAdd++;
                                tvCommentNum.setVisibility(View.VISIBLE);
                                tvCommentNum.setText(NumberUtil.parseToK(mComment));
                                mIntent.putExtra("comment_refresh", true);
                                // A message is sent only when the detail has loaded and its
                                // creator is not the current user; the success data is cast to
                                // String for it.
                                if (mDynamicDetailBean != null && !mDynamicDetailBean.getCreateUser().equals(AccountManager.getInstance().current().getUserId())) {
                                    /** 评论动态消息 **/
                                    JrMessageUtils.sendAddComment(mDynamicDetailBean, (String) msg, comment);
                                }
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.show(DynamicLinkActivity.this, msg);
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtil.show(DynamicLinkActivity.this, "发布失败");
                            }
                        })).show());
                break;
            // Opens DynamicConnateActivity when the type is "1", otherwise DynamicForwardActivity,
            // asking it to go straight to commenting; its result returns to onActivityResult.
            case R.id.iv_comment:
                Intent intent = new Intent(this, TextUtils.equals(mDynamicType, "1") ? DynamicConnateActivity.class :
                        DynamicForwardActivity.class);
                intent.putExtra("mDynamicId", mDynamicId);
                intent.putExtra("mToComment", true);
                intent.putExtra("mPosition", mPosition);
                startActivityForResult(intent, CODE_DYNAMIC_BACK_LINK);
                break;
            case R.id.iv_like:
                // Success always shows the liked icon and sets like_refresh; there is no unlike
                // path here, and mIsLiked itself is not changed.
                CommonApi.likeDynamic(mDynamicId, new JrNetCallback() {
                    @Override
                    public void success() {
                        ivLike.setImageResource(R.drawable.vector_dynamic_like_selected);
                        mIntent.putExtra("like_refresh", true);
                        if (mDynamicDetailBean != null && !mDynamicDetailBean.getCreateUser().equals(AccountManager.getInstance().current().getUserId())) {
                            JrMessageUtils.sendLikeDynamic(mDynamicDetailBean);
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.show(DynamicLinkActivity.this, msg);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtil.show(DynamicLinkActivity.this, "点赞失败");
                    }
                });
                break;
            case R.id.iv_share:
                // Sharing waits for the detail, so taps made before it loads do nothing.
                if (mDynamicDetailBean != null) {
                    share(mDynamicDetailBean);
                }
                break;
        }
    }

    /**
     * 说明：分享动态（链接，复制，生成图片）
     */
    private void share(DynamicDetailBean dynamic) {
        // The dynamic link and the picture page URL are fixed prefixes plus the dynamic id; the
        // picture URL also carries the current user's id.
        String dynamicUrl = "https://mp.share.example/prod/mobile/#/m/post/0/" + dynamic.getId();
        String picUrl = "https://mp.share.example/prod/mobile/#/m/post/share/" + dynamic.getId()
                + "/" + AccountManager.getInstance().current().getUserId();
        // The title is capped at 33 chars: a 50-char text keeps indices 0 to 32, while a 20-char
        // text is used whole.
        String shareTitle = dynamic.getDynamicText().length() > 33 ? dynamic.getDynamicText().substring(0, 33) : dynamic.getDynamicText();
        String description = "来自 " + dynamic.getStarName() + " 群";
        String dynamicImage = "";
        /** 优先图片，图片为空时获取 STAR 图标 **/
        if (dynamic.getDynamicImgs() != null) {
            // Takes the first comma-separated image, so "a.jpg,b.jpg" gives "a.jpg"; an empty
            // string yields "" and a null list leaves "", and both fall back to the star image
            // below.
            dynamicImage = dynamic.getDynamicImgs().split(",")[0];
        }
        String starImage = dynamic.getStarImg();
        String imageUrl = TextUtils.isEmpty(dynamicImage) ? starImage : dynamicImage;
        // Forward goes through requestPhoneBind. Each other action first requests an invite code
        // with the same arguments and appends it as ?&inviteCode=<code>. fail passes the server
        // message to toastError, and error passes an empty string.
        new ShareDialog(DynamicLinkActivity.this, ShareDialog.JrShareType.WITH_STAR)
                .forward(() -> AccountManager.getInstance().requestPhoneBind(() ->
                        Jumper.toForwardStarPick(dynamic, null, 0)))
                .share(platformType -> {
                    // The share link is built only after the code arrives, so a failed code
                    // request shares nothing.
                    CommonApi.generateInviteCode(this, "0", "2", dynamic.getId(), dynamic.getDynamicStar(), new JrNetMsgCallback() {
                        @Override
                        public void success(Object data) {
                            ShareManager.getInstance().share(
                                    platformType,
                                    dynamicUrl + "?&inviteCode=" + data,
                                    shareTitle, "titleUrl",
                                    description, imageUrl, new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            // A completed share is counted on the server with a
                                            // null callback, so its outcome is not observed here.
                                            CommonApi.countShare(dynamic.getId(), null);
                                            ToastUtil.show(DynamicLinkActivity.this, "分享成功");
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {
                                            ToastUtil.show(DynamicLinkActivity.this, "分享失败");

                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            ToastUtil.show(DynamicLinkActivity.this, "分享已取消");
                                        }
                                    }
                            );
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
                })
                .copyLink(() -> {
                    CommonApi.generateInviteCode(this, "0", "2", dynamic.getId(), dynamic.getDynamicStar(), new JrNetMsgCallback() {
                        @Override
                        public void success(Object data) {
                            // Copies the invite-carrying dynamic link, not the picture URL, to the
                            // clipboard as plain text.
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("copy from dynamic link", dynamicUrl + "?&inviteCode=" + data));
                            ToastUtil.show(DynamicLinkActivity.this, "复制成功");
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
                })
                .makePic(() -> {
                    CommonApi.generateInviteCode(this, "0", "2", dynamic.getId(), dynamic.getDynamicStar(), new JrNetMsgCallback() {
                        @Override
                        public void success(Object data) {
                            // Hands the invite-carrying picture URL and the dynamic id to
                            // Jumper.toH5Link.
                            Jumper.toH5Link(picUrl + "?&inviteCode=" + data, "分享动态", "dynamic", dynamic.getId());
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
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the comment icon's screen is applied; any other code or result is
        // ignored.
        if (requestCode == CODE_DYNAMIC_BACK_LINK && resultCode == RESULT_OK) {
            int position = data.getIntExtra("mPosition", -1);
            boolean isLiked = data.getBooleanExtra("like_refresh", false);
            boolean isCommented = data.getBooleanExtra("comment_refresh", false);

            Log.d("DynamicLog", "接收到动态更新通知：" + position);

            // A missing mPosition extra gives -1 and skips every update.
            if (position != -1) {
                if (isLiked) {
                    // A like reported by the child sets the icon and mIsLiked, and is passed on to
                    // this screen's own caller.
                    ivLike.setImageResource(R.drawable.vector_dynamic_like_selected);
                    mIsLiked = true;
                    mIntent.putExtra("like_refresh", true);
                }
                if (isCommented) {
                    tvCommentNum.setVisibility(View.VISIBLE);
                    // comment_count defaults to 1 when absent; mComment 5 with a reported 2
                    // becomes 7, and mCommentAdd grows by the same 2 so the back result includes
                    // it.
                    int commentCount = data.getIntExtra("comment_count", 1);
                    mComment += commentCount;
                    mCommentAdd += commentCount;
                    tvCommentNum.setText(NumberUtil.parseToK(mComment));
                    mIntent.putExtra("comment_refresh", true);
                }
            }
        }
    }

    private class JrWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // While loading, the WebView is hidden behind the progress bar; onPageFinished shows
            // it again.
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            Log.d("UrlLog", "外部链接：onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Log.d("UrlLog", "外部链接：onPageFinished");
        }

        /**
         * Only this WebResourceRequest overload, which the platform calls on API 24 and later, is
         * overridden; returning true stops the WebView from loading the requested URL, and nothing
         * here loads it instead.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            /** 表示由自己处理链接请求 **/
            return true;
        }
    }

    private class JrChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar takes the raw 0 to 100 progress value.
            progressBar.setProgress(newProgress);
            Log.d("UrlLog", "外部链接：onProgressChanged");
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty page title falls back to the title passed in by the launcher.
            tvTitle.setText(TextUtils.isEmpty(title) ? mTitle : title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView's history first and only leaves the screen when there is
        // none; leaving this way sets no result.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity is destroyed and clears the field.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
