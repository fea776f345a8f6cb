/*
 * Plain data holder with public createdAt and url strings; GankBeautyResult holds a list of these.
 */
package com.yh.jiran.module.test.model.entity;

public class GankBeauty {
    public String createdAt;
    public String url;
}
