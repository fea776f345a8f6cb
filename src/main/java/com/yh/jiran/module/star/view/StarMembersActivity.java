/*
 * Lists a star's members and guests in one scrolling list and lets the user search it by name.
 * initView reads the star from the intent, builds the adapter over mMembers and asks the presenter
 * for the unfiltered list. The presenter answers through refreshUi, which refills that same list.
 * Tapping the search box enters a search mode: the navigation bar hides and the cancel text and
 * grey cover show. The keyboard's search action sends the trimmed key, and cancel or the cover
 * leaves the mode.
 */
package com.yh.jiran.module.star.view;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yh.core.utils.SoftKeyUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.search.YSearchEdit;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.star.model.entity.StarUsersData;
import com.yh.jiran.module.star.presenter.StarMembersPresenterImpl;
import com.yh.jiran.module.star.view.adapter.StarMembersAdapter;
import com.yh.jiran.utils.Jumper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * 星群成员（成员与星客）：opened by class with the extras mStarId, mStarName and mHostView; the
 * search box filters by user name.
 */
public class StarMembersActivity extends MvpActivity implements StarContract.StarMembersView {

    YSearchEdit edtSearch;
    RecyclerView recyclerMember;
    LinearLayout layoutNav;
    AppCompatTextView tvCancel;
    AppCompatTextView tvNull;
    FrameLayout layoutFrame;
    AppCompatTextView tvGreyFg;

    private StarContract.StarMembersPresenter mPresenter;
    private StarMembersAdapter mAdapter;
    /**
     * Shared with mAdapter, which is built on this list and handed it again in refreshUi, so the
     * click handler's positions index the rows on screen.
     */
    private List<StarUserBean> mMembers = new ArrayList<>();
    private String mStarId;
    private String mStarName;
    private boolean mHostView;

    @Override
    protected int setContent() {
        return R.layout.activity_star_members_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mStarId = getIntent().getStringExtra("mStarId");
        mStarName = getIntent().getStringExtra("mStarName");
        // False when the extra is absent; it goes to both the adapter and StarMemberDialog.
        mHostView = getIntent().getBooleanExtra("mHostView", false);
        mPresenter = new StarMembersPresenterImpl(this);
        recyclerMember.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StarMembersAdapter(mMembers, mHostView);
        recyclerMember.setAdapter(mAdapter);
        // Child clicks route by view id: the talk icon opens a private chat and the operate icon
        // opens the member dialog for this position. Any other registered child opens the user's
        // home.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StarUserBean member = mMembers.get(position);
            if (view.getId() == R.id.iv_talk) {
                // The chat starts from the callback given to requestPhoneBind, so AccountManager
                // decides whether and when it opens.
                AccountManager.getInstance().requestPhoneBind(() ->
                        RongIM.getInstance().startPrivateChat(this, member.getId(), member.getUserName()));
            } else if (view.getId() == R.id.iv_operate) {
                new StarMemberDialog(this, mStarId, mStarName, new ArrayList<>(), mHostView, member, position).show();
            } else {
                Jumper.toUserHome(member.getId());
            }
        });
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false for other actions leaves them to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                tvGreyFg.setVisibility(View.GONE);
                SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
                // The key is trimmed, so "  Amy " searches "Amy", and a blank box asks for the
                // unfiltered list as the first load does.
                mPresenter.updateStarUsers(mStarId, edtSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        // The first load uses an empty key, which gives the unfiltered list.
        mPresenter.updateStarUsers(mStarId, "");
    }

    /** Members first, then guests; index is the name filter the list was asked with. */
    @Override
    public void refreshUi(StarUsersData data, String index) {
        // Clearing and refilling keeps the one list instance that the adapter and the click
        // handler hold. A null member or guest list adds nothing, and if both are null the list
        // stays empty and tvNull shows.
        mMembers.clear();
        if (data.memberList != null) mMembers.addAll(data.memberList);
        if (data.guestList != null) mMembers.addAll(data.guestList);
        mAdapter.setNewData(mMembers);
        tvNull.setVisibility(mMembers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A tap on the box enters search mode.
            case R.id.edt_search:
                layoutNav.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvGreyFg.setVisibility(View.VISIBLE);
                break;
            // Cancel and the grey cover both leave search mode the same way.
            case R.id.tv_cancel:
            case R.id.tv_grey_fg:
                layoutNav.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                tvGreyFg.setVisibility(View.GONE);
                SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
                // The full list is requested again only when the box holds text, so leaving with
                // an empty box sends no request.
                if (edtSearch.getText().length() > 0) {
                    edtSearch.setText("");
                    mPresenter.updateStarUsers(mStarId, "");
                }
                break;
        }
    }
}
