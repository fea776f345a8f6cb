package com.yh.jiran.eventbus;

/**
 * describe: 更新文章内容
 */
public class StarArticlesRefreshEvent {
}
