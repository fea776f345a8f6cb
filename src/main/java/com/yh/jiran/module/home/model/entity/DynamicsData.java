package com.yh.jiran.module.home.model.entity;

import com.yh.jiran.module.dynamic.model.entity.DynamicBean;

import java.util.List;

/**
 * Response of the star API's dynamics list: code, msg and a data object holding the page as list.
 */
public class DynamicsData {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public List<DynamicBean> list;
    }
}
