/*
 * Holds a list of notice records, each a flat set of text, flag, time and id values exposed
 * through plain getters and setters. The outer class only carries the list, and each NoticesBean
 * stands alone. No method validates, converts or cross-checks any value, so whatever is stored is
 * exactly what is read back.
 */
package com.example.wby.lixin.bean;

import java.util.List;

public class ActivityCenterBean {

    /**
     * Null until setNotices is called, so code that walks the result of getNotices must handle
     * both null and an empty list.
     */
    private List<NoticesBean> notices;

    public List<NoticesBean> getNotices() {
        return notices;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through getNotices.
     */
    public void setNotices(List<NoticesBean> notices) {
        this.notices = notices;
    }

    /**
     * Static nested class, so items can be created as new ActivityCenterBean.NoticesBean() without
     * an outer instance.
     */
    public static class NoticesBean {
        private String content;
        private String description;
        /**
         * The time fields endTime, insertTime, operatorTime and startTime are primitive longs. An
         * unset one reads as 0, so a zero cannot be told apart from a missing time.
         */
        private long endTime;
        private String hdUrl;
        /**
         * id is kept as a String, so any ordering or numeric comparison on it is textual unless
         * the caller parses it.
         */
        private String id;
        private long insertTime;
        /**
         * isHot, isPush and isTop are Strings rather than booleans. Nothing here maps them to true
         * or false, so callers compare the text themselves and must allow for null.
         */
        private String isHot;
        private String isPush;
        private String isTop;
        /**
         * operator and usersAdminId are primitive ints that read as 0 when never set, unlike the
         * String fields, which read as null.
         */
        private int operator;
        private long operatorTime;
        private String pushTitle;
        private long startTime;
        private String status;
        private String title;
        private String titleUrl;
        private String type;
        private int usersAdminId;

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getHdUrl() {
            return hdUrl;
        }

        public String getId() {
            return id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public String getIsHot() {
            return isHot;
        }

        public String getIsPush() {
            return isPush;
        }

        public String getIsTop() {
            return isTop;
        }

        public int getOperator() {
            return operator;
        }

        public long getOperatorTime() {
            return operatorTime;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getType() {
            return type;
        }

        public int getUsersAdminId() {
            return usersAdminId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setHdUrl(String hdUrl) {
            this.hdUrl = hdUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public void setIsPush(String isPush) {
            this.isPush = isPush;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public void setOperator(int operator) {
            this.operator = operator;
        }

        public void setOperatorTime(long operatorTime) {
            this.operatorTime = operatorTime;
        }

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsersAdminId(int usersAdminId) {
            this.usersAdminId = usersAdminId;
        }
    }
}
