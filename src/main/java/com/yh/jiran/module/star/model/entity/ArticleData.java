/*
 * Holds one reply of the star article list, a list of ArticleBean entries plus a count, as
 * getStarArticles returns it inside JrData. ArticleBean is a Serializable bean with getters and
 * setters that only read and store fields. All of its fields are strings except the boolean check
 * flag, so times, task states and points arrive as text and their users must compare or parse
 * them.
 */
package com.yh.jiran.module.star.model.entity;

import java.io.Serializable;
import java.util.List;

public class ArticleData {
    /**
     * Public field with no accessor, read and replaced directly by callers.
     */
    public List<ArticleBean> docList;
    /**
     * Set separately from docList and never computed from it, so it need not equal docList.size().
     */
    public int numDoc;

    @Override
    public String toString() {
        // Relies on the list's own toString, which prints each element through
        // ArticleBean.toString below.
        return "ArticleData{" +
                "docList=" + docList +
                ", numDoc=" + numDoc +
                '}';
    }

    /**
     * A fixed serialVersionUID means Java serialization does not derive one from the class shape,
     * so instances written earlier can still be read after compatible field changes.
     */
    public static class ArticleBean implements Serializable {

        /**
         * check : false
         * id : 22
         * title : 成为一个像素点成为一个像素点成为一个像素点
         * abstractText : 成为一个像素点成为一个像素点成为一个像素点
         * linkImage :
         * createTime : 3天前
         * top : 置顶
         */

        private static final long serialVersionUID = 3714742834344001107L;

        /**
         * Boolean field, so it is false until setCheck(true) is called.
         */
        private boolean check;

        private String id;

        private String title;

        private String abstractText;
        private String linkImage;
        private String createTime;
        private String top;
        private String essayUrl;
        /**
         * Text that holds either a sentinel code or a time, so callers test for the sentinel
         * values before converting it to a timestamp.
         */
        private String taskStartTime; // -1:任务未开启 ;-3:任务不存在；如果返回时间则转时间戳
        /**
         * Kept as text: compare with "1".equals(taskSwitchStatus) rather than parsing, which also
         * avoids a NullPointerException when it was never set.
         */
        private String taskSwitchStatus; // 任务开关状态：0关闭；1开启
        /**
         * Text, not a number. Parse it before any arithmetic, for example Integer.parseInt("20")
         * gives 20, and parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String articleIntegral; // 文章完成可获取的积分

        /**
         * These accessors only return or store the field, with no validation or conversion.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbstractText() {
            return abstractText;
        }

        public void setAbstractText(String abstractText) {
            this.abstractText = abstractText;
        }

        public String getLinkImage() {
            return linkImage;
        }

        public void setLinkImage(String linkImage) {
            this.linkImage = linkImage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getEssayUrl() {
            return essayUrl;
        }

        public void setEssayUrl(String essayUrl) {
            this.essayUrl = essayUrl;
        }

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public void setTaskStartTime(String taskStartTime) {
            this.taskStartTime = taskStartTime;
        }

        public String getTaskSwitchStatus() {
            return taskSwitchStatus;
        }

        public void setTaskSwitchStatus(String taskSwitchStatus) {
            this.taskSwitchStatus = taskSwitchStatus;
        }

        public String getArticleIntegral() {
            return articleIntegral;
        }

        public void setArticleIntegral(String articleIntegral) {
            this.articleIntegral = articleIntegral;
        }

        @Override
        public String toString() {
            // Each string field is wrapped in quotes, so a field never set prints as 'null'.
            return "ArticleBean{" +
                    "check=" + check +
                    ", id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", abstractText='" + abstractText + '\'' +
                    ", linkImage='" + linkImage + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", top='" + top + '\'' +
                    ", essayUrl='" + essayUrl + '\'' +
                    ", taskStartTime='" + taskStartTime + '\'' +
                    ", taskSwitchStatus='" + taskSwitchStatus + '\'' +
                    ", articleIntegral='" + articleIntegral + '\'' +
                    '}';
        }
    }
}
