package com.yh.jiran.module.mining.model.entity;

/**
 * A star's mining settings: the score given per article read and per invited member (0 means
 * the task is not set up), and how many article and group tasks are running. Passed to the edit
 * screen through ARouter's withObject (JSON).
 */
public class MiningTaskBean {
    private int integralArticlePromotion;
    private int integralRecruitmentAgent;
    private int docs;
    private int groups;

    public int getIntegralArticlePromotion() {
        return integralArticlePromotion;
    }

    public void setIntegralArticlePromotion(int integralArticlePromotion) {
        this.integralArticlePromotion = integralArticlePromotion;
    }

    public int getIntegralRecruitmentAgent() {
        return integralRecruitmentAgent;
    }

    public void setIntegralRecruitmentAgent(int integralRecruitmentAgent) {
        this.integralRecruitmentAgent = integralRecruitmentAgent;
    }

    public int getDocs() {
        return docs;
    }

    public int getGroups() {
        return groups;
    }
}
