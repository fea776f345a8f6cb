package com.yh.jiran.module.login.model.entity;

/**
 * One newer app version returned by checkVersion: its name, its change log and whether it must
 * be installed (updateInstall 2 forces the update).
 */
public class VersionBean {
    private String version;
    private String updateLog;
    private int updateInstall; // 1 可选更新，2 强制更新

    public String getVersion() {
        return version;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public int getUpdateInstall() {
        return updateInstall;
    }
}
