package com.yh.jiran.module.home.model.entity;

/**
 * One entry of the search history list: the text that was searched for.
 */
public class SearchHistory {
    private String content;

    public SearchHistory(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
