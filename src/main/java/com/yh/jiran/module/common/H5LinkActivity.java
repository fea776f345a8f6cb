/*
 * Shows a web page under a title bar and, depending on mType, offers either article sharing or
 * picture sharing. All settings come from intent extras read once in initView. Article sharing
 * first asks the server for an invite code and only then shares or copies mUrl with the code
 * appended. Picture sharing draws the WebView into a bitmap, saves it as a PNG in the cache folder
 * and passes the file path to the WeChat or Moments share. The back key steps through the page's
 * history before it closes the screen.
 */
package com.yh.jiran.module.common;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.share.JrPlatformActionListener;
import com.yh.jiran.custom.dialog.share.ShareCenter;
import com.yh.jiran.custom.dialog.share.ShareDialog;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetMsgCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 网页：mUrl under a title bar showing mTitle. mType "article" shares the article (a code of
 * invite type "4" for mId in mStarId); the share pictures ("star", "group", "dynamic") are sent as
 * an image to WeChat or Moments; any other type ("protocol") only shows the page.
 */
@Route(path = "/common/H5LinkActivity")
public class H5LinkActivity extends MvpActivity {

    private WebView mWebView;
    private ProgressBar mProgress;
    /**
     * All seven values are intent extras and may be null when an extra is missing.
     */
    private String mUrl, mTitle, mType, mId, mText, mImgUrl, mStarId;

    @Override
    protected int setContent() {
        return R.layout.activity_h5_link_layout;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        mUrl = getIntent().getStringExtra("mUrl");
        mTitle = getIntent().getStringExtra("mTitle");
        mType = getIntent().getStringExtra("mType");
        mId = getIntent().getStringExtra("mId");
        mText = getIntent().getStringExtra("mText");
        mImgUrl = getIntent().getStringExtra("mImgUrl");
        mStarId = getIntent().getStringExtra("mStarId");
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        // For example, mType "dynamic" hides the share icon and shows the picture bar, "article"
        // shows only the share icon, and "protocol" shows neither.
        boolean picture = "star".equals(mType) || "group".equals(mType) || "dynamic".equals(mType);
        findViewById(R.id.iv_share).setVisibility("article".equals(mType) ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_pic).setVisibility(picture ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_share).setOnClickListener(v -> shareArticle());
        // The snapshot is taken at the moment of the tap, so it shows whatever part of the page is
        // on screen then.
        findViewById(R.id.tv_wechat).setOnClickListener(v -> ShareCenter.picToWeChat(snapshot(), new JrPlatformActionListener(this)));
        findViewById(R.id.tv_moments).setOnClickListener(v -> ShareCenter.picToMoments(snapshot(), new JrPlatformActionListener(this)));
        mProgress = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link clicks inside this WebView rather than handing
        // them to an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                // The bar stays visible while loading and hides once progress reaches 100.
                mProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Loading starts only after the clients are set, so progress updates from the first load
        // reach the bar.
        mWebView.loadUrl(mUrl);
    }

    private void shareArticle() {
        // The invite code is requested only after a platform is chosen or copy is tapped, so each
        // share or copy makes its own server call before anything happens.
        new ShareDialog(this, ShareDialog.JrShareType.NORMAL)
                .share(platformType -> inviteCode(code -> ShareManager.getInstance().share(platformType, mUrl + "?&inviteCode=" + code,
                        mTitle, "titleUrl", mText, mImgUrl, new JrPlatformActionListener(this))))
                .copyLink(() -> inviteCode(code -> {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The link is mUrl followed by "?&inviteCode=" and the code, for example a
                    // code 123 gives mUrl plus "?&inviteCode=123".
                    cm.setPrimaryClip(ClipData.newPlainText("copy from article link", mUrl + "?&inviteCode=" + code));
                    ToastUtil.show(this, "复制成功");
                }))
                .show();
    }

    /**
     * Receives the invite code as whatever object the callback's success passes.
     */
    private interface OnCode {
        void got(Object code);
    }

    private void inviteCode(OnCode then) {
        // Invite type "4" is the article type; mId and mStarId say which article and which star
        // the code is for.
        CommonApi.generateInviteCode(this, "0", "4", mId, mStarId, new JrNetMsgCallback() {
            @Override
            public void success(Object code) {
                then.got(code);
            }

            @Override
            public void fail(String msg) {
                // On failure the server's message is shown and the follow-up action never runs.
                toastError(msg);
            }

            @Override
            public void error(String msg) {
                toastError("");
            }
        });
    }

    /** The page as drawn now, saved as a PNG in the cache folder; returns its path. */
    private String snapshot() {
        // Width and height are raised to at least 1 because createBitmap throws for a zero size,
        // as happens before the WebView has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mWebView.getWidth()), Math.max(1, mWebView.getHeight()), Bitmap.Config.ARGB_8888);
        mWebView.draw(new Canvas(bitmap));
        // The timestamp gives each snapshot its own file name, so a new share does not overwrite
        // an earlier one.
        File file = new File(getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            toastError("图片保存失败");
        }
        return file.getPath();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history; only when it has no earlier page does the
        // key go to the activity and close it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
