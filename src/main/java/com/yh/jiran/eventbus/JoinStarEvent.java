package com.yh.jiran.eventbus;

/**
 * describe: 加入或退出星球，join 为 true 表示已加入
 */
public class JoinStarEvent {

    private boolean mJoin;

    public JoinStarEvent(boolean join) {
        mJoin = join;
    }

    public boolean isJoin() {
        return mJoin;
    }
}
