/*
 * Star-search response: a status code, a message, and a data block holding two StarBean lists,
 * myStarList and starList.
 */
package com.yh.jiran.module.search.model.entity;

import com.yh.jiran.module.star.model.entity.StarBean;

import java.util.List;

public class SearchStarData {

    public int code;
    public String msg;
    public SearchStarData.StarData data;

    public class StarData {
        public List<StarBean> myStarList;
        public List<StarBean> starList;
    }

}
