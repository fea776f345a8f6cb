/*
 * Screen for editing one kind of mining task of a star, with the kind chosen by the routed mining
 * type. initView registers with EventBus and injects the routed fields. It then picks an
 * IMiningStrategy from MiningStrategyFactory and passes it this activity, the star id and the task
 * bean before letting it set up the views. Edit and add clicks go to the strategy, and a matching
 * MiningTaskEditEvent asks it to update.
 */
package com.yh.jiran.module.mining.view;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.eventbus.MiningTaskEditEvent;
import com.yh.jiran.module.mining.IMiningStrategy;
import com.yh.jiran.module.mining.MiningStrategyFactory;
import com.yh.jiran.module.mining.model.entity.MiningTaskBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mining/MiningEditActivity")
public class MiningEditActivity extends MvpActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_role_desc)
    TextView tvRoleDesc;
    @BindView(R.id.tv_score)
    AppCompatTextView tvScore;
    @BindView(R.id.layout_role)
    LinearLayout layoutRole;
    @BindView(R.id.tv_no_role)
    AppCompatTextView tvNoRole;
    @BindView(R.id.tv_list_desc)
    TextView tvListDesc;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recycler_element)
    RecyclerView recyclerElement;
    /**
     * These three are filled from intent extras by the ARouter injector, so they hold their values
     * only after inject runs in initView.
     */
    @Autowired
    String mStarId;
    @Autowired
    int mMiningType;
    @Autowired
    MiningTaskBean mMiningTaskBean;

    private IMiningStrategy mStrategy;
    private View mView;

    @Override
    protected int setContent() {
        return R.layout.activity_mining_edit_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so refreshUi only receives events while
        // the activity is alive.
        EventBus.getDefault().register(this);
        // Injection has to come before the factory call and init, because both read the injected
        // type, id and bean.
        ARouter.getInstance().inject(this);
        setStrategy(MiningStrategyFactory.create(mMiningType));
        mStrategy.init(this, mStarId, mMiningTaskBean);
        // init must run before setView, since it gives the strategy the activity and data it draws
        // from.
        mStrategy.setView();
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                mStrategy.editRole();
                break;
            case R.id.tv_add:
                mStrategy.addElement();
                break;
        }
    }

    private void setStrategy(IMiningStrategy strategy) {
        this.mStrategy = strategy;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUi(MiningTaskEditEvent event) {
        // Both the star and the type must match, so an event for type 2 leaves a type 1 screen
        // untouched even for the same star.
        if (mStarId.equals(event.getStarId()) && mMiningType == event.getMiningType()) {
            mStrategy.update();
        }
    }
}
