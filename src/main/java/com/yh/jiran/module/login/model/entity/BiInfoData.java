/*
 * Merges the results of a profile-info update and an image upload into one value. It keeps each
 * side's message and code separate and also holds the uploaded image's path.
 */
package com.yh.jiran.module.login.model.entity;

public class BiInfoData {
    public String infoMsg;
    public String imgMsg;
    public int infoCode;
    public int imgCode;
    public String imgPath;

    public BiInfoData(String infoMsg, String imgMsg, int infoCode, int imgCode, String imgPath) {
        this.infoMsg = infoMsg;
        this.imgMsg = imgMsg;
        this.infoCode = infoCode;
        this.imgCode = imgCode;
        this.imgPath = imgPath;
    }

    /**
     * Reads fields directly from both replies, so neither argument may be null.
     */
    public BiInfoData(CommonData commonData, ImageData imageData) {
        this(commonData.msg, imageData.msg, commonData.code, imageData.code, imageData.path);
    }

    @Override
    public String toString() {
        return  "BiInfoData{" +
                "infoMsg='" + infoMsg + '\'' +
                ", imgMsg='" + imgMsg + '\'' +
                ", infoCode=" + infoCode +
                ", imgCode=" + imgCode +
                ", imgPath='" + imgPath + '\'' +
                '}';
    }
}
