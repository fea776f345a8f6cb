/*
 * Declares an empty class with no fields or methods.
 */
package com.yh.jiran.module.im.jie.group.model.entity;

public class ShowMemberBean {
}
