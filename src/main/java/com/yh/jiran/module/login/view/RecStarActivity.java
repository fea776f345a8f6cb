/*
 * Shows recommended stars in a grid. Each tap flips that star's performConcerned flag, and the
 * confirm button joins the chosen ones. mRecs is the one list behind the adapter: refreshRecs
 * replaces its contents, item clicks change its flags, and getConcernedStars scans it for the ids
 * the presenter uses in concernStars. After each change the adapter is notified and the count text
 * is recomputed from that same scan. jump then opens the home screen and closes this one.
 */
package com.yh.jiran.module.login.view;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.module.login.LoginContract;
import com.yh.jiran.module.login.model.entity.RecStarData;
import com.yh.jiran.module.login.presenter.RecPresenter;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * New-user step: pick recommended stars, which are joined together.
 */
@Route(path = "/login/RecStarActivity")
public class RecStarActivity extends MvpActivity implements LoginContract.RecView {
    GridView gridRecStar;
    AppCompatButton btnEnter;
    AppCompatTextView tvCount;

    /**
     * Shared by the adapter, the click listener and getConcernedStars. Being final, it is always
     * the same list object, which refreshRecs clears and refills rather than replaces.
     */
    private final List<RecStarData.Data> mRecs = new ArrayList<>();
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mRecs.size();
        }

        @Override
        public Object getItem(int position) {
            return mRecs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled cells are reused as they are. Every field, including the check box, is set
            // again below, so a reused cell never shows another star's name or selection.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_rec_star_layout, parent, false);
            }
            RecStarData.Data star = mRecs.get(position);
            GlideLoader.loadRoundStar(RecStarActivity.this, star.starImg, (ImageView) view.findViewById(R.id.iv_star));
            ((TextView) view.findViewById(R.id.tv_name)).setText(star.starName);
            ((TextView) view.findViewById(R.id.tv_member)).setText(star.numMember + "人");
            ((CheckBox) view.findViewById(R.id.check_box)).setChecked(star.performConcerned);
            return view;
        }
    };
    private LoginContract.RecPresenter mPresenter;

    @Override
    protected int setContent() {
        return R.layout.activity_rec_star_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new RecPresenter(this);
        gridRecStar.setAdapter(mAdapter);
        gridRecStar.setOnItemClickListener((parent, view, position, id) -> {
            // The flag on the data is toggled, not the CheckBox, so selection stays right when
            // cells are recycled. notifyDataSetChanged then redraws the box from the flag.
            mRecs.get(position).performConcerned = !mRecs.get(position).performConcerned;
            mAdapter.notifyDataSetChanged();
            tvCount.setText("已选择" + getConcernedStars().size() + "个星球");
        });
        // Asks the presenter with 0 and 12. The list it produces is expected back through
        // refreshRecs.
        mPresenter.present(0, 12);
    }

    public void onViewClicked() {
        mPresenter.concernStars();
    }

    @Override
    public void refreshRecs(List<RecStarData.Data> recs) {
        mRecs.clear();
        // A null list leaves the grid empty and the count at zero.
        if (recs != null) {
            mRecs.addAll(recs);
        }
        mAdapter.notifyDataSetChanged();
        tvCount.setText("已选择" + getConcernedStars().size() + "个星球");
    }

    @Override
    public List<String> getConcernedStars() {
        List<String> ids = new ArrayList<>();
        for (RecStarData.Data star : mRecs) {
            if (star.performConcerned) {
                // Ids follow grid order. With stars A, B and C where only A and C are flagged, the
                // result is A's id then C's id, and the count reads 2.
                ids.add(star.starId);
            }
        }
        return ids;
    }

    @Override
    public void jump() {
        ARouter.getInstance().build("/main/HomeActivity").navigation();
        finish();
    }
}
