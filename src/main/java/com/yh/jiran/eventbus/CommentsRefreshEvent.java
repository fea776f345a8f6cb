package com.yh.jiran.eventbus;

/**
 * describe: 更新评论内容
 */
public class CommentsRefreshEvent {

}
