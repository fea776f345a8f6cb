/*
 * Header view that lists hot stars five at a time and cycles through pages when the change text is
 * tapped. Each request sends limit and page, and on success refreshStar swaps the shared list in
 * place and picks the next page. Tapping a row opens that star's home screen through ARouter. The
 * join button marks the star as joined locally and then calls CommonApi.joinStar. Loading and
 * error feedback go through the hosting MvpActivity.
 */
package com.yh.jiran.module.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.home.model.entity.DiscoverStar;
import com.yh.jiran.module.home.view.adapter.DiscoverStarQuickAdapter;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星头
 */

public class DiscoverHeaderView extends LinearLayout {
    private Context mContext;
    private TextView tvHotStar;
    private TextView tvChange;
    RecyclerView recyclerStar;
    TextView tvDynamic;
    private DiscoverStarQuickAdapter mStarAdapter;
    private List<StarBean> mStarList = new ArrayList<>();
    /**
     * Used both as the request's limit and as the size that counts as a full page in refreshStar.
     */
    public static final int  STAR_PAGE_COUNT = 5;
    /**
     * Page that the next request will fetch, starting at 1.
     */
    private int mCurPage = 1;
    /**
     * Set only when the context is an MvpActivity; updateStar's callbacks and the join button
     * colour use it.
     */
    private MvpActivity mActivity;

    public DiscoverHeaderView(Context context) {
        super(context);
        mContext = context;
        if (context instanceof MvpActivity){
            mActivity = (MvpActivity) context;
        }
        initView();
    }

    public DiscoverHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (context instanceof MvpActivity){
            mActivity = (MvpActivity) context;
        }
        initView();
    }

    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.header_discover_layout,this);
        tvHotStar = (TextView) findViewById(R.id.tv_hot_star);
        tvChange = (TextView) findViewById(R.id.tv_change);
        recyclerStar = (RecyclerView) findViewById(R.id.list_star);
        tvDynamic = (TextView) findViewById(R.id.tv_hot_dynamic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerStar.setLayoutManager(layoutManager);
        mStarAdapter = new DiscoverStarQuickAdapter(mStarList);
        recyclerStar.setAdapter(mStarAdapter);
        recyclerStar.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Binds the adapter to this RecyclerView so that getViewByPosition in the child click
        // handler can find a row's views.
        mStarAdapter.bindToRecyclerView(recyclerStar);
        updateStar(mCurPage);
        initClick();
    }


    private void initClick(){
        mStarAdapter.setOnItemClickListener((adapter,view,position) -> {
            ARouter.getInstance().build("/star/StarHomeActivity")
                    .withString("mStarId",mStarList.get(position).getId())
                    .navigation();
        });

        mStarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StarBean starBean = mStarList.get(position);
            AppCompatButton btnJoin = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_join);
            // Only stars not already marked "1" react. The button and the bean change before the
            // request is sent, and no callback is passed, so the UI does not wait for the server's
            // answer.
            if(!"1".equals(starBean.getIsJoinStar())){
                //不是已加入,调用加入方法
                btnJoin.setBackgroundResource(R.drawable.bg_discover_join_done);
                btnJoin.setText("已加入");
                btnJoin.setTextColor(ContextCompat.getColor(mActivity,R.color.textDark3));
                starBean.setIsJoinStar("1");
                CommonApi.joinStar(starBean.getId(),"1",null);
            }

        });

        tvChange.setOnClickListener(v -> {
            // mCurPage already points past the page on screen, so each tap shows the next batch.
            updateStar(mCurPage);
        });
    }


    private void updateStar(int page){
        NetWorks.getStarApi()
                .getHotStars(BodyCreator.get("limit",String.valueOf(STAR_PAGE_COUNT),
                        "page",String.valueOf(page)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DiscoverStar>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mActivity.showLoading();
                        }
                    }

                    @Override
                    public void onNext(DiscoverStar discoverStar) {
                        mActivity.hideLoading();
                        if (discoverStar.code == 0){
                            refreshStar(discoverStar);
                        } else {
                            mActivity.toastError(discoverStar.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mActivity.hideLoading();
                        mActivity.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新明星列表并计算下一页
     * @param star
     */
    public void refreshStar(DiscoverStar star){
        // Example: page 1 returns 5 items, so mCurPage becomes 2; page 2 returns 3 items, which is
        // less than STAR_PAGE_COUNT, so it resets to 1. A null list also resets it to 1 and leaves
        // the shown stars as they were.
        List<StarBean> list = star.data.list;
        if (list != null){
            // The list is cleared and refilled rather than replaced, because the adapter holds
            // this same instance.
            mStarList.clear();
            mStarList.addAll(star.data.list);
            mStarAdapter.notifyDataSetChanged();
            if (list.size() < STAR_PAGE_COUNT){
                mCurPage = 1;
            } else {
                mCurPage = mCurPage + 1;
            }

        } else {
            mCurPage = 1;
        }
    }

    /**
     * 执行刷新
     */
    public void refresh(){
        // Fetches mCurPage, which after a full page is the following page, not a reload of the
        // current one.
        updateStar(mCurPage);
    }


}
