/*
 * Holds the decoded reply of the private-chat relationship query as five String fields with plain
 * getters and setters, and no validation or defaults. Every field, chatNum and chatMeNum included,
 * stays as text, so a caller that treats one as a number must parse it and handle null itself.
 */
package com.yh.jiran.module.message.model.entity;

/**
 * 关系返回类
 **/
public class RelationshipBean {

    private String updateRelation;

    private String chatNum;

    private String chatMeNum;

    private String toMe;

    private String fromMe;

    public String getUpdateRelation() {
        return updateRelation;
    }

    public void setUpdateRelation(String updateRelation) {
        this.updateRelation = updateRelation;
    }

    public String getChatNum() {
        return chatNum;
    }

    public void setChatNum(String chatNum) {
        this.chatNum = chatNum;
    }

    public String getChatMeNum() {
        return chatMeNum;
    }

    public void setChatMeNum(String chatMeNum) {
        this.chatMeNum = chatMeNum;
    }

    public String getToMe() {
        return toMe;
    }

    public void setToMe(String toMe) {
        this.toMe = toMe;
    }

    public String getFromMe() {
        return fromMe;
    }

    public void setFromMe(String fromMe) {
        this.fromMe = fromMe;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "RelationshipBean{" +
                "updateRelation='" + updateRelation + '\'' +
                ", chatNum='" + chatNum + '\'' +
                ", chatMeNum='" + chatMeNum + '\'' +
                ", toMe='" + toMe + '\'' +
                ", fromMe='" + fromMe + '\'' +
                '}';
    }
}
