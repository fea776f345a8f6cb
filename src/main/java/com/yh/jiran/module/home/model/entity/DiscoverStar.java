package com.yh.jiran.module.home.model.entity;

import com.yh.jiran.module.star.model.entity.StarBean;

import java.util.List;

/**
 * Response of getHotStars: code, msg and a data object holding one page of stars as list.
 */
public class DiscoverStar {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public List<StarBean> list;
    }
}
