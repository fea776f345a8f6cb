/*
 * Response shape with code, msg and a nested data object holding three string fields.
 */
package com.yh.jiran.module.test.model.entity;

public class TestJson {

    public int code;
    public TestData data;
    public String msg;

    public class TestData {
        public String extPubKey;
        public String mobile;
        public String password;
    }
}
