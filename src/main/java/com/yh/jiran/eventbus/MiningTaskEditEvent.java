/*
 * Event carrying a star id and an int mining type for a mining task edit. toString prints both
 * fields and quotes the id, for example MiningTaskEditEvent{mStarId='s1', mMiningType=2}.
 */
package com.yh.jiran.eventbus;

public class MiningTaskEditEvent {

    private String mStarId;
    private int mMiningType;

    public MiningTaskEditEvent(String starId, int miningType) {
        this.mStarId = starId;
        this.mMiningType = miningType;
    }

    public String getStarId() {
        return mStarId;
    }

    public void setStarId(String starId) {
        this.mStarId = starId;
    }

    public int getMiningType() {
        return mMiningType;
    }

    public void setMiningType(int miningType) {
        this.mMiningType = miningType;
    }

    @Override
    public String toString() {
        return "MiningTaskEditEvent{" +
                "mStarId='" + mStarId + '\'' +
                ", mMiningType=" + mMiningType +
                '}';
    }
}
