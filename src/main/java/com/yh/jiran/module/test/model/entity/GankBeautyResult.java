/*
 * Response wrapper: an error flag plus the list Gson reads from the JSON key results.
 */
package com.yh.jiran.module.test.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GankBeautyResult {
    public boolean error;
    @SerializedName("results") public List<GankBeauty> beauties;
}
