/*
 * Event carrying a Type that tells the UI which input parts to show: extension bar hidden, text
 * input only, or both.
 */
package com.yh.jiran.eventbus.im;

/**
 * describe: 改变界面UI属性
 *
 */
public class RongUiChangeEvent {

    private Type mType;

    public RongUiChangeEvent(Type type) {
        mType = type;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public enum Type {
        /**
         * 隐藏扩展栏
         */
        HIDE_EXTENSION,
        /**
         * 仅显示输入框
         */
        ONLY_TEXT,
        /**
         * 输入框和扩展栏均显示
         */
        NORMAL
    }
}
