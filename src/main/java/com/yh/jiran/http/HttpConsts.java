/*
 * Declares a public class in the http package that has no members.
 */
package com.yh.jiran.http;

public class HttpConsts {
}
