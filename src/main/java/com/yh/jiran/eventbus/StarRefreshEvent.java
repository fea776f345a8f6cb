package com.yh.jiran.eventbus;

/**
 * describe: 刷新星球主页和/或星球资料页
 */
public class StarRefreshEvent {

    private Type mType;

    public StarRefreshEvent(Type type) {
        mType = type;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Which screen should reload: the star home, the star info, or both.
     */
    public enum Type {
        STAR_HOME,
        STAR_INFO,
        BOTH
    }
}
