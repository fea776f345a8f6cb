/*
 * Shows the signed-in user's stars in a grid with pull-to-refresh and an empty-state text, loading
 * them through HomeMinePresenter. mStars is the one list that the adapter, the item click handler
 * and refreshUi all share. refreshUi replaces its contents and then notifies the adapter. A
 * JoinStarEvent posted on EventBus triggers the same reload as pulling to refresh.
 */
package com.yh.jiran.module.home.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.eventbus.JoinStarEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.home.HomeMineContract;
import com.yh.jiran.module.home.presenter.HomeMinePresenter;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的星球：搜索框、星球宫格，下拉刷新
 */
public class HomeMineFragment extends MvpFragment implements HomeMineContract.View {

    AppCompatEditText edtSearch;
    GridView gridStar;
    SwipeRefreshLayout refreshStar;
    AppCompatTextView tvNull;

    /**
     * Backing list of StarAdapter. refreshUi changes its contents in place rather than reassigning
     * it, so the adapter keeps reading the same object.
     */
    private List<StarBean> mStars = new ArrayList<>();
    private HomeMineContract.Presenter mPresenter;

    @Override
    protected Object setContent() {
        return R.layout.fragment_home_mine_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        // Paired with unregister in onDestroy, since EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        gridStar.setAdapter(new StarAdapter());
        // The click position indexes mStars directly, which holds because the adapter draws
        // position n from the same list.
        gridStar.setOnItemClickListener((parent, view, position, id) -> Jumper.toStarHome(mStars.get(position).getId()));
        refreshStar.setOnRefreshListener(() -> {
            mPresenter.updateStars();
            // The refresh spinner is dismissed as soon as the request starts, not when the stars
            // arrive.
            refreshStar.setRefreshing(false);
        });
        // Created after the listeners are set, which is enough because they only run on later user
        // actions. initData calls updateStars at once, so it depends on this assignment having
        // happened first.
        mPresenter = new HomeMinePresenter(this);
    }

    @Override
    protected void initData() {
        mPresenter.updateStars();
    }

    void search() {
        ARouter.getInstance().build("/home/SearchActivity").navigation();
    }

    @Override
    public void refreshUi(List<StarBean> stars) {
        mStars.clear();
        // A null list counts as no stars: refreshUi(null) leaves mStars with size 0, the grid
        // empty and tvNull VISIBLE.
        if (stars != null) {
            mStars.addAll(stars);
        }
        ((BaseAdapter) gridStar.getAdapter()).notifyDataSetChanged();
        tvNull.setVisibility(mStars.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void logout() {
        AccountManager.getInstance().logout(getContext());
    }

    /**
     * Joining or leaving a star elsewhere reloads the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinStar(JoinStarEvent event) {
        mPresenter.updateStars();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class StarAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mStars.size();
        }

        @Override
        public Object getItem(int position) {
            return mStars.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Inflated with attachToRoot false because the GridView adds the row itself. A
                // recycled view is reused as it is, and only its name and image are rewritten
                // below.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_mine_star_layout, parent, false);
            }
            StarBean star = mStars.get(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(star.getStarName());
            GlideLoader.loadRoundStar(parent.getContext(), star.getStarImg(), (ImageView) view.findViewById(R.id.iv_star));
            return view;
        }
    }
}
