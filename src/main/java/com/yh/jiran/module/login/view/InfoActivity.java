/*
 * Collects a new user's nickname and optional portrait, hands both to the presenter for checking,
 * and then routes on. Tapping the enter button sends the trimmed name together with mImgPath.
 * Tapping any other control opens a single-image picker, and its result comes back through
 * onActivityResult, which fills mImgPath and shows a circular preview. The presenter answers
 * through the view callbacks: showRepeat reveals the notice text, and jump moves to the next
 * screen and closes this one.
 */
package com.yh.jiran.module.login.view;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.login.LoginContract;
import com.yh.jiran.module.login.presenter.InfoPresenter;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.jiran.utils.image.JrGlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

/**
 * New-user profile step: a portrait and a nickname.
 */
@Route(path = "/login/InfoActivity")
public class InfoActivity extends MvpActivity implements LoginContract.InfoView {
    /**
     * Tags the picker request so that onActivityResult can tell its result apart from others.
     */
    private static final int REQUEST_CODE_PORTRAIT = 336;

    ImageView ivPortrait;
    AppCompatImageView ivCamera;
    AppCompatEditText edtName;
    AppCompatTextView tvNotice;
    AppCompatButton btnEnter;

    private LoginContract.InfoPresenter mPresenter;
    /**
     * Local path of the picked portrait. It stays null until a picture is chosen, so checkInfo can
     * receive null.
     */
    private String mImgPath;

    @Override
    protected int setContent() {
        return R.layout.activity_info_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new InfoPresenter(this);
    }

    /**
     * Every view other than btn_enter opens the picker, so only the enter button and the portrait
     * controls should route here.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_enter) {
            mPresenter.checkInfo(edtName.getText().toString().trim(), mImgPath);
        } else {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .maxSelectable(1)
                    .imageEngine(new JrGlideEngine())
                    .forResult(REQUEST_CODE_PORTRAIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PORTRAIT && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // A cancelled or empty pick leaves the previous path and preview unchanged. A new pick
            // replaces both.
            if (paths != null && paths.size() > 0) {
                mImgPath = paths.get(0);
                GlideLoader.loadUserCircle(this, mImgPath, ivPortrait);
            }
        }
    }

    @Override
    public void showRepeat() {
        tvNotice.setVisibility(View.VISIBLE);
    }

    @Override
    public void jump() {
        // The stored current account's alreadyExisted decides the route: true goes home, false
        // goes to the star recommendations.
        ARouter.getInstance()
                .build(AccountManager.getInstance().current().getAlreadyExisted() ? "/main/HomeActivity" : "/login/RecStarActivity")
                .navigation();
        // Finishing removes the profile step, so going back does not return to it.
        finish();
    }
}
