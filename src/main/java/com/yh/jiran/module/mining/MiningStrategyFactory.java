/*
 * Builds an IMiningStrategy either reflectively from a class or from one of two integer type
 * codes; both paths can hand back null instead of an instance, so callers must check.
 */
package com.yh.jiran.module.mining;

import com.yh.jiran.module.mining.view.ArticleMiningEditView;
import com.yh.jiran.module.mining.view.GroupMiningEditView;

public class MiningStrategyFactory {
    public static final int MINING_ARTICLE = 1;
    public static final int MINING_GROUP = 2;
    /**
     * Needs a public no-argument constructor; IllegalAccessException and InstantiationException
     * are printed and turn into a null result.
     */
    public static IMiningStrategy create(Class<? extends IMiningStrategy> giftStrategy){
        try {
            return giftStrategy.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 1 yields ArticleMiningEditView and 2 yields GroupMiningEditView; any other value, such as 0,
     * falls to the default branch and returns null.
     */
    public static IMiningStrategy create(int type){
        IMiningStrategy iMiningStrategy = null;
        switch (type) {
            case MINING_ARTICLE:
                iMiningStrategy = new ArticleMiningEditView();
                break;
            case MINING_GROUP:
                iMiningStrategy = new GroupMiningEditView();
                break;
            default:
                break;
        }

        return iMiningStrategy;
    }
}
