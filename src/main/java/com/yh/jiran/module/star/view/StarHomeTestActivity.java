/*
 * Test screen, routed at "/test/StarHomeTestActivity", with a collapsing header above a list of
 * sample articles. initView first fills the sample list, then wraps it in StarArticlesAdapter
 * inside a vertical RecyclerView. Next it adds three tabs and registers an AppBarLayout offset
 * listener. That listener shows the title text and divider only while the header is fully
 * collapsed.
 */
package com.yh.jiran.module.star.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.star.view.adapter.StarArticlesAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/test/StarHomeTestActivity")
public class StarHomeTestActivity extends MvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Bound to the view with ID iv_operate as an ImageView, under the field name tvOperate.
     */
    @BindView(R.id.iv_operate)
    ImageView tvOperate;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.collapse_layout)
    CollapsingToolbarLayout collapseLayout;
    @BindView(R.id.tab_star)
    TabLayout tabStar;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.div_title)
    View divTitle;

    private StarArticlesAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so it must be populated before the adapter is created.
     */
    private List<ArticleData.ArticleBean> mDatas = new ArrayList<>();

    @Override
    protected int setContent() {
        return R.layout.activity_star_home_test_layout_1;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs before the adapter is built, so the list already holds its 33 entries when the
        // adapter receives it.
        getDatas();
        mAdapter = new StarArticlesAdapter(mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(mAdapter);
        tabStar.addTab(tabStar.newTab().setText("聊天室"));
        tabStar.addTab(tabStar.newTab().setText("动态"));
        tabStar.addTab(tabStar.newTab().setText("文章"));

        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and grows more negative as
                // it collapses. With a scroll range of 300, an offset of -300 counts as collapsed
                // and shows the title, while -299 clears it and hides the divider.
                if (Math.abs(verticalOffset) >= barLayout.getTotalScrollRange()) {
                    tvTitle.setText("group_one");
                    divTitle.setVisibility(View.VISIBLE);
                } else {
                    // The collapsing layout's own title is blanked in this branch, so only tvTitle
                    // shows text on this screen.
                    collapseLayout.setTitle("");
                    tvTitle.setText("");
                    divTitle.setVisibility(View.GONE);
                }
            }
        });
    }


    private void getDatas() {
        // Builds 33 identical beans with the same text, time and image values, enough to make the
        // list scroll under the header.
        for (int i = 0; i < 33; i++) {
            ArticleData.ArticleBean bean = new ArticleData.ArticleBean();
            bean.setAbstractText("这是内容啊啊啊啊啊啊啊啊啊啊");
            bean.setTitle("这是标题啊啊啊啊啊啊啊");
            bean.setCreateTime("2018-11-19 20:32");
            bean.setLinkImage("http://cn.bing.com/az/hprichbg/rb/HighlandTige_ROW13252138588_1920x1080.jpg");
            mDatas.add(bean);
        }
    }


}
