/*
 * Reply to an image upload: status code, message and stored path.
 */
package com.yh.jiran.module.login.model.entity;

public class ImageData {
    public int code;
    public String msg;
    public String path;
}
