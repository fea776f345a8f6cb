/*
 * initView reads the intent extras and shapes the form: the image grid for a plain dynamic, or the
 * source block for a forward, loaded from the network. Picked image paths build up in mPics,
 * capped at nine, and PicAdapter draws them. The send click hands the fields to the presenter,
 * which reaches the images through getImgs and reports through back. Star and image picks return
 * through onActivityResult, keyed by the two request codes.
 */
package com.yh.jiran.module.dynamic.view;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.eventbus.DynamicsRefreshEvent;
import com.yh.jiran.eventbus.ForwardChangeEvent;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.module.dynamic.presenter.TweetPresenter;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.jiran.utils.image.JrGlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes a dynamic into a star: text and up to nine images (mDynamicType "1"), or the words of a
 * forward of mSourceDynamicId, shown below them (mDynamicType "2"). The star comes with mStarId and
 * mStarName or is picked here. On success the lists at mDynamicLoc reload, and a forward also
 * raises the forward count of the row at mPosition there.
 */
@Route(path = "/dynamic/TweetActivity")
public class TweetActivity extends MvpActivity implements DynamicContract.TweetView {

    /**
     * MAX_IMGS caps both the picker's allowance and mPics; MAX_TEXT is the denominator shown in
     * the counter.
     */
    private static final int MAX_IMGS = 9;
    private static final int MAX_TEXT = 500;
    /**
     * These codes tell the two kinds of result apart in onActivityResult.
     */
    private static final int CODE_PICK_IMG = 160;
    private static final int CODE_PICK_STAR = 161;

    @BindView(R.id.tv_star)
    AppCompatTextView tvStar;
    @BindView(R.id.tv_tweet)
    AppCompatTextView tvTweet;
    @BindView(R.id.layout_tweet_star)
    LinearLayout layoutTweetStar;
    @BindView(R.id.edt_tweet)
    AppCompatEditText edtTweet;
    @BindView(R.id.tv_limit)
    AppCompatTextView tvLimit;
    @BindView(R.id.iv_source)
    AppCompatImageView ivSource;
    @BindView(R.id.tv_author)
    AppCompatTextView tvAuthor;
    @BindView(R.id.tv_source_star)
    AppCompatTextView tvSourceStar;
    @BindView(R.id.tv_source_text)
    AppCompatTextView tvSourceText;
    @BindView(R.id.layout_source)
    LinearLayout layoutSource;
    @BindView(R.id.grid_pics)
    GridView gridPics;

    private String mStarId;
    private String mDynamicType;
    private String mSourceDynamicId;
    private DynamicLoc mDynamicLoc;
    /**
     * Stays -1 when the extra is absent, and then no forward count is raised after posting.
     */
    private int mPosition;
    /**
     * Image paths in pick order; PicAdapter draws from it and getImgs turns it into files.
     */
    private final List<String> mPics = new ArrayList<>();
    private final PicAdapter mPicAdapter = new PicAdapter();
    private DynamicContract.TweetPresenter mPresenter;

    @Override
    protected int setContent() {
        return R.layout.activity_tweet_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        mStarId = intent.getStringExtra("mStarId");
        // A missing or empty type becomes "1"; only "2" gets the forward layout, but any other
        // value is still sent as given.
        mDynamicType = TextUtils.isEmpty(intent.getStringExtra("mDynamicType")) ? "1" : intent.getStringExtra("mDynamicType");
        mSourceDynamicId = intent.getStringExtra("mSourceDynamicId");
        mDynamicLoc = (DynamicLoc) intent.getSerializableExtra("mDynamicLoc");
        mPosition = intent.getIntExtra("mPosition", -1);
        // Without a star id the label prompts for a pick; mStarName is read only when an id came
        // with it.
        tvStar.setText(TextUtils.isEmpty(mStarId) ? "选择星球" : intent.getStringExtra("mStarName"));
        boolean forward = "2".equals(mDynamicType);
        layoutSource.setVisibility(forward ? View.VISIBLE : View.GONE);
        gridPics.setVisibility(forward ? View.GONE : View.VISIBLE);
        gridPics.setAdapter(mPicAdapter);
        tvLimit.setText("0/" + MAX_TEXT);
        edtTweet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, spaces included, e.g. "hello" shows "5/500", while the
                // sent text is trimmed.
                tvLimit.setText(s.length() + "/" + MAX_TEXT);
            }
        });
        // The source is loaded only for a forward, using mSourceDynamicId.
        if (forward) showSource();
    }

    @Override
    protected void initData() {
        // The presenter receives this activity as its TweetView; the send click relies on it.
        mPresenter = new TweetPresenter(this);
    }

    /** The dynamic being forwarded: its first image (or its author's), author, star and text. */
    private void showSource() {
        // The result is handled on the main thread, and bindToLifecycle ends the subscription with
        // the activity so no late response touches its views.
        NetWorks.getDynamicApi().getDynamicDetail(mSourceDynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((JrData<DynamicDetailBean> data) -> {
                    // A non-zero code shows the server's message and leaves the source views
                    // empty.
                    if (data.code != 0) {
                        toastError(data.msg);
                        return;
                    }
                    DynamicDetailBean bean = data.data;
                    List<String> imgs = DynamicConnateActivity.split(bean.getDynamicImgs());
                    // With no images the author's avatar stands in, e.g. an empty image list loads
                    // getCreateUserImg().
                    GlideLoader.load(this, imgs.isEmpty() ? bean.getCreateUserImg() : imgs.get(0), ivSource);
                    tvAuthor.setText("@" + bean.getCreateUserName());
                    tvSourceStar.setText(bean.getStarName());
                    tvSourceText.setText(bean.getDynamicText());
                }, e -> toastError(""));
    }

    @OnClick({R.id.tv_tweet, R.id.layout_tweet_star, R.id.layout_source, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tweet:
                // Without a star nothing is sent.
                if (TextUtils.isEmpty(mStarId)) {
                    toastError("请选择要发布到的星球");
                    return;
                }
                String text = edtTweet.getText().toString().trim();
                // The text is trimmed, and the five empty strings fill the other fields. The
                // source id goes along only for a forward. Images are not in this call; getImgs
                // exposes them to the presenter.
                mPresenter.tweet(mStarId, mDynamicType, text, "", "", "", "", "",
                        "2".equals(mDynamicType) ? mSourceDynamicId : "");
                break;
            case R.id.layout_tweet_star:
                // The picked star comes back under CODE_PICK_STAR.
                ARouter.getInstance().build("/star/StarPickActivity").navigation(this, CODE_PICK_STAR);
                break;
            case R.id.layout_source:
                Jumper.toDynamicHome(mSourceDynamicId, "1", false);
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Offers only the remaining slots, e.g. 4 picked allows 5 more; it is opened only from the add
     * cell, which exists only below nine images.
     */
    private void pickImgs() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(MAX_IMGS - mPics.size())
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new JrGlideEngine())
                .forResult(CODE_PICK_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored for both requests.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == CODE_PICK_IMG) {
            for (String path : Matisse.obtainPathResult(data)) {
                // Paths beyond nine are dropped even if the picker returned more.
                if (mPics.size() < MAX_IMGS) mPics.add(path);
            }
            mPicAdapter.notifyDataSetChanged();
        } else if (requestCode == CODE_PICK_STAR) {
            // A new pick replaces any earlier star id and name.
            mStarId = data.getStringExtra("mStarId");
            tvStar.setText(data.getStringExtra("mStarName"));
        }
    }

    @Override
    public List<File> getImgs() {
        // Builds new File objects from the stored paths on every call.
        List<File> files = new ArrayList<>();
        for (String path : mPics) {
            files.add(new File(path));
        }
        return files;
    }

    @Override
    public void back(boolean success) {
        if (success) {
            ToastUtil.show(this, getString(R.string.dynamic_tweet_success));
            // The row is counted before the lists reload, while it is still at mPosition.
            if ("2".equals(mDynamicType) && mDynamicLoc != null && mPosition >= 0) {
                EventBus.getDefault().post(new ForwardChangeEvent(mDynamicLoc, mPosition));
            }
            // Posted sticky so a list that subscribes later still gets the refresh; with no
            // location it goes to the tab lists.
            EventBus.getDefault().postSticky(new DynamicsRefreshEvent(mDynamicLoc == null ? DynamicLoc.DYNAMIC_TAB : mDynamicLoc));
        }
        // Closes on failure too, so the typed text and picked images are dropped.
        finish();
    }

    /** The picked images, then a cell that adds more while there are fewer than nine. */
    private class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra add cell while below the cap, e.g. 3 images give 4 cells and 9 give 9.
            return mPics.size() < MAX_IMGS ? mPics.size() + 1 : MAX_IMGS;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item and returns null.
            return position < mPics.size() ? mPics.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is made for every cell and convertView is not reused; 80 dp becomes 160
            // px at density 2.
            ImageView iv = new ImageView(TweetActivity.this);
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < mPics.size()) {
                GlideLoader.load(TweetActivity.this, new File(mPics.get(position)), iv);
                // A tap on a picked image opens it full screen by its path.
                iv.setOnClickListener(v -> Jumper.toPhotoView(mPics.get(position)));
            } else {
                iv.setImageResource(R.drawable.vector_camera);
                // The camera icon is centred rather than cropped like the photos.
                iv.setScaleType(ImageView.ScaleType.CENTER);
                iv.setOnClickListener(v -> pickImgs());
            }
            return iv;
        }
    }
}
