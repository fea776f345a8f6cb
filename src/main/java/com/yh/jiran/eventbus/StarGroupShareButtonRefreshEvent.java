/*
 * Event carrying a group id and an all-visible flag for refreshing a star group share button.
 * toString quotes the group id, so a null id prints as groupId='null'.
 */
package com.yh.jiran.eventbus;

public class StarGroupShareButtonRefreshEvent {

    private boolean allVisible;
    private String groupId;

    public StarGroupShareButtonRefreshEvent(boolean allVisible, String groupId) {
        this.allVisible = allVisible;
        this.groupId = groupId;
    }

    public boolean isAllVisible() {
        return allVisible;
    }

    public void setAllVisible(boolean allVisible) {
        this.allVisible = allVisible;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "StarGroupShareButtonRefreshEvent{" +
                "allVisible=" + allVisible +
                ", groupId='" + groupId + '\'' +
                '}';
    }

}
