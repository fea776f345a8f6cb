package com.yh.jiran.mining;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.mining.model.MiningModelImpl;
import com.yh.jiran.module.mining.model.entity.MiningTaskBean;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.utils.BodyCreator;

import java.util.List;

/** What the mining tests share: a star's articles and tasks, made and read through the app's model. */
final class Mining {

    static final MiningModelImpl MODEL = new MiningModelImpl();

    private Mining() {
    }

    /** The star's articles are its dynamics with a link: posts n of them, "文章1" first. */
    static void articles(String starId, int n) {
        for (int i = 1; i <= n; i++) {
            NetWorks.getDynamicApi().tweet(BodyCreator.get("dynamicStar", starId, "dynamicType", "1",
                    "linkUrl", "https://example.org/m" + i, "linkTitle", "文章" + i)).blockingFirst();
        }
    }

    /** The articles taking part in the article task. */
    static List<ArticleData.ArticleBean> taking(String starId) {
        return MODEL.getMiningEditArticleList("", "100", "0", "1", starId).blockingFirst().data;
    }

    static MiningTaskBean task(String starId) {
        return MODEL.getMiningTask(starId).blockingFirst().data;
    }
}
