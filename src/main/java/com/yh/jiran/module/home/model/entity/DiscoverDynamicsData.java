package com.yh.jiran.module.home.model.entity;

import com.yh.jiran.module.dynamic.model.entity.DynamicBean;

import java.util.List;

/**
 * Response of the discover tab's dynamics: code, msg and a data object holding the page as list.
 * The presenter inserts the pinned dynamic into data.list, so the list must be modifiable.
 */
public class DiscoverDynamicsData {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public List<DynamicBean> list;
    }
}
