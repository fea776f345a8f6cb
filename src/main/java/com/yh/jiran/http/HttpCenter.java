package com.yh.jiran.http;

/**
 * 「Http-请求中心」
 */
public class HttpCenter {


}
