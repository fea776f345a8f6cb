/*
 * Result of the user score query, wrapped in JrData: a total held as an int, which reads 0 when
 * unset, and a list of StarTokenBean entries.
 */
package com.yh.jiran.module.mining.model.entity;

import java.util.List;

public class StarTokenData {
    public int totalIntegral;
    public List<StarTokenBean> integralList;

    @Override
    public String toString() {
        return "StarTokenData{" +
                "totalIntegral=" + totalIntegral +
                ", integralList=" + integralList +
                '}';
    }
}
