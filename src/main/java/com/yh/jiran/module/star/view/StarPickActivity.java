/*
 * Shows my stars, or those whose names match the search box, and acts on the one tapped. initView
 * builds the list over mStars. initData makes a presenter that loads all stars, then reloads or
 * searches on each edit of the box. Results arrive in refreshStarLists or showSearchResult, which
 * refill mStars. A tap goes to pick, which either hands the star back to the calling activity or
 * routes to the tweet screen, and then closes.
 */
package com.yh.jiran.module.star.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.module.home.view.adapter.StarPickQuickAdapter;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.presenter.StarPickPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of my stars, from the whole list or a search by name. Started for a result, it hands
 * the star back (mStarId, mStarName); given a dynamic (mDynamicId, with the mDynamicLoc and
 * mPosition of its list) it opens the forward of that dynamic into the star; otherwise it opens a
 * new dynamic in the star.
 */
@Route(path = "/star/StarPickActivity")
public class StarPickActivity extends MvpActivity implements StarContract.StarPickView {

    /**
     * Owned here and given to the adapter, so refreshStarLists refills it in place and only
     * notifies the adapter.
     */
    private final List<StarBean> mStars = new ArrayList<>();
    private StarPickQuickAdapter mAdapter;
    private TextView tvListTitle;
    private View tvNull;
    private RecyclerView recyclerStar;

    @Override
    protected int setContent() {
        return R.layout.activity_star_pick_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        tvListTitle = findViewById(R.id.tv_list_title);
        tvNull = findViewById(R.id.tv_null);
        recyclerStar = findViewById(R.id.recycler_star);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mAdapter = new StarPickQuickAdapter(mStars);
        recyclerStar.setLayoutManager(new LinearLayoutManager(this));
        recyclerStar.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> pick(mStars.get(position)));
    }

    @Override
    protected void initData() {
        // Kept local: it is reached only by the watcher below and the first load.
        StarContract.StarPickPresenter presenter = new StarPickPresenterImpl(this);
        ((EditText) findViewById(R.id.edt_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke sends a request. A key that trims to
                // empty, such as "  ", reloads the full list instead of searching.
                String key = s.toString().trim();
                if (key.isEmpty()) presenter.updateAllStar();
                else presenter.searchStar(key);
            }
        });
        presenter.updateAllStar();
    }

    private void pick(StarBean star) {
        Intent intent = getIntent();
        // Non-null only when this screen was started for a result, as with startActivityForResult;
        // the star then goes back in the result extras.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("mStarId", star.getId()).putExtra("mStarName", star.getStarName()));
        } else {
            String dynamicId = intent.getStringExtra("mDynamicId");
            // With no mDynamicId the type is "1" and the source id is null; with an id the type is
            // "2" and that id is the source. mPosition falls back to -1 when the extra is missing.
            ARouter.getInstance().build("/dynamic/TweetActivity")
                    .withString("mStarId", star.getId())
                    .withString("mStarName", star.getStarName())
                    .withString("mDynamicType", dynamicId == null ? "1" : "2")
                    .withString("mSourceDynamicId", dynamicId)
                    .withSerializable("mDynamicLoc", intent.getSerializableExtra("mDynamicLoc"))
                    .withInt("mPosition", intent.getIntExtra("mPosition", -1))
                    .navigation();
        }
        // Closes in both branches.
        finish();
    }

    @Override
    public void showSearchResult(List<StarBean> data) {
        // Search results reuse the list refresh, with the search title.
        refreshStarLists(data, true);
    }

    /** searched: the list holds the stars whose names match the key, not all of mine. */
    @Override
    public void refreshStarLists(List<StarBean> stars, boolean searched) {
        // searched=false marks the full list and its title.
        tvListTitle.setText(searched ? "搜索结果" : "我的星球");
        mStars.clear();
        // A null list is treated as empty: the placeholder shows and the list hides.
        if (stars != null) mStars.addAll(stars);
        mAdapter.notifyDataSetChanged();
        tvNull.setVisibility(mStars.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerStar.setVisibility(mStars.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
