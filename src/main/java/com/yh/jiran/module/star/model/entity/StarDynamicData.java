/*
 * Pairs a list of DynamicBean items with a separate total in public fields; nothing ties
 * dynamicCount to the list size.
 */
package com.yh.jiran.module.star.model.entity;

import com.yh.jiran.module.dynamic.model.entity.DynamicBean;

import java.util.List;

public class StarDynamicData {
    public  List<DynamicBean> dynamicList;
    public  int dynamicCount;

    @Override
    public String toString() {
        return "StarDynamicData{" +
                "dynamicList=" + dynamicList +
                ", dynamicCount=" + dynamicCount +
                '}';
    }
}
