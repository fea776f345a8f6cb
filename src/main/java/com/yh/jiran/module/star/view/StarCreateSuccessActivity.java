/*
 * Shows the result of creating a star and lets the creator invite others to it. initView fills
 * mStar from the intent through ARouter injection and then shows the star's image, name,
 * introduction and a private marker. Clicks go to onViewClicked, which closes the screen, opens a
 * share dialog or goes to the star's home page. Each of the dialog's three actions first asks the
 * server for an invite code for this star. Only its success callback builds and uses the link: it
 * shares it to a platform, copies it to the clipboard or opens it as a picture page. Failures show
 * an error toast.
 */
package com.yh.jiran.module.star.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.share.JrPlatformActionListener;
import com.yh.jiran.custom.dialog.share.PlatformType;
import com.yh.jiran.custom.dialog.share.ShareDialog;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.star.model.entity.StarCreateBean;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

@Route(path = "/star/StarCreateSuccessActivity")
public class StarCreateSuccessActivity extends MvpActivity {


    /**
     * These view fields are filled by the view-binding class when binding runs and cleared by its
     * unbind.
     */
    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;
    @BindView(R.id.iv_private)
    AppCompatImageView ivPrivate;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_desc)
    AppCompatTextView tvDesc;

    /**
     * Filled by ARouter injection from the JSON "mStar" extra; initView reads it right after
     * injecting, so the extra must be present.
     */
    @Autowired
    StarCreateBean mStar;

    @Override
    protected int setContent() {
        return R.layout.activity_star_create_success_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection has to come before the mStar reads below, since those need the star data.
        ARouter.getInstance().inject(this);

        GlideLoader.loadRoundStar(this, mStar.getStarImg(), ivImage);
        tvName.setText(mStar.getStarName());
        tvDesc.setText(mStar.getStarIntroduct());
        // Only a visibility value of exactly "1" hides the private icon; any other value,
        // including null, shows it, because "1".equals(null) is false.
        ivPrivate.setVisibility("1".equals(mStar.getStarVisibility()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * One handler serves three ids, and it picks the action by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.btn_invite, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_invite:
                shareStar();
                break;
            case R.id.tv_enter:
                Jumper.toStarHome(mStar.getId());
                break;
        }
    }

    /**
     * The strings are built once per dialog and captured by all three callbacks. starUrl and
     * picUrl embed the star id, picUrl also adds the current user's id, and the invite code is
     * appended later.
     */
    private void shareStar(){
        final String starUrl = "https://mp.example/prod/mobile/#/m/group/detail/"+mStar.getId()+"/0";
        final String picUrl = "https://mp.example/prod/mobile/#/m/group/share/"+mStar.getId()+"/"+ AccountManager.getInstance().current().getUserId();
        final String title = AccountManager.getInstance().current().getUserName() + " 邀请你加入 " + mStar.getStarName() + " 群";
        // A null or empty introduction is replaced by fixed placeholder text, so the share card
        // never has an empty body.
        final String text = TextUtils.isEmpty(mStar.getStarIntroduct()) ? "暂无介绍" : mStar.getStarIntroduct();
        final String imgUrl = mStar.getStarImg();

        new ShareDialog(StarCreateSuccessActivity.this, ShareDialog.JrShareType.NORMAL)
                .share(new ShareDialog.OnShareLinkListener() {
                    @Override
                    public void share(PlatformType platformType) {
                        // A fresh invite code is requested each time a platform is chosen; the
                        // star id is passed twice along with two constant string arguments.
                        CommonApi.generateInviteCode(StarCreateSuccessActivity.this, "0", "1", mStar.getId(), mStar.getId(), new JrNetMsgCallback() {
                            @Override
                            public void success(Object o) {
                                // The returned object is appended through string conversion; for
                                // example, code ABC gives starUrl + "?inviteCode=ABC". The literal
                                // "titleUrl" is passed as given.
                                ShareManager.getInstance().share(platformType, starUrl+"?inviteCode="+o, title, "titleUrl", text, imgUrl, new JrPlatformActionListener(StarCreateSuccessActivity.this));
                            }

                            @Override
                            public void fail(String msg) {
                                toastError(msg);
                            }

                            @Override
                            public void error(String e) {
                                // Transport errors show the error toast with an empty message,
                                // while server failures pass their message through.
                                toastError("");
                            }
                        });

                    }
                })
                .copyLink(new ShareDialog.OnCopyListener() {
                    @Override
                    public void copy() {
                        CommonApi.generateInviteCode(StarCreateSuccessActivity.this, "0", "1", mStar.getId(), mStar.getId(), new JrNetMsgCallback() {
                            @Override
                            public void success(Object o) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // The copied link uses the form "?&inviteCode=" plus the code, so
                                // for code ABC it ends in "?&inviteCode=ABC".
                                cmb.setPrimaryClip(ClipData.newPlainText("copy from star link", starUrl+"?&inviteCode="+o));
                                ToastUtil.show(StarCreateSuccessActivity.this, "复制成功");
                            }

                            @Override
                            public void fail(String msg) {
                                toastError(msg);
                            }

                            @Override
                            public void error(String e) {
                                toastError("");
                            }
                        });

                    }
                })
                .makePic(new ShareDialog.OnMakeListener() {
                    @Override
                    public void make() {

                        CommonApi.generateInviteCode(StarCreateSuccessActivity.this, "0", "1", mStar.getId(), mStar.getId(), new JrNetMsgCallback() {
                            @Override
                            public void success(Object o) {
                                // Opens the picture page with the invite code in the in-app web
                                // view, passing a fixed title, the type "star" and the star id.
                                Jumper.toH5Link(picUrl+"?&inviteCode="+o, "分享群", "star", mStar.getId());

                            }

                            @Override
                            public void fail(String msg) {
                                toastError(msg);
                            }

                            @Override
                            public void error(String e) {
                                toastError("");
                            }
                        });

                    }
                })
                .show();
    }

}
