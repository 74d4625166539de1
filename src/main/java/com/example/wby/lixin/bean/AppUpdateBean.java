/*
 * Wraps a single VersionsBean record of text, numeric and time values behind plain getters and
 * setters. No method compares, validates or converts any field, so values come back exactly as
 * stored.
 */
package com.example.wby.lixin.bean;

public class AppUpdateBean {

    /**
     * Null until setVersions is called, so callers must check it before reading nested fields.
     */
    private VersionsBean versions;

    public VersionsBean getVersions() {
        return versions;
    }

    public void setVersions(VersionsBean versions) {
        this.versions = versions;
    }

    public static class VersionsBean {
        private String content;
        private String downloadUrl;
        /**
         * id is an int here, whereas the notice beans keep id as a String.
         */
        private int id;
        /**
         * insertTime and operateTime are primitive longs that read as 0 when never set.
         */
        private long insertTime;
        /**
         * isMust is a primitive int rather than a boolean or String. An unset value reads as 0,
         * and nothing here gives meaning to particular numbers.
         */
        private int isMust;
        private long operateTime;
        private int operator;
        private String status;
        private String type;
        private int userAdminId;
        /**
         * versionOrder is an int while versionsName is text. Nothing here keeps the two
         * consistent, and an unset versionOrder reads as 0.
         */
        private int versionOrder;
        private String versionsName;

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getId() {
            return id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public int getIsMust() {
            return isMust;
        }

        public long getOperateTime() {
            return operateTime;
        }

        public int getOperator() {
            return operator;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public int getUserAdminId() {
            return userAdminId;
        }

        public int getVersionOrder() {
            return versionOrder;
        }

        public String getVersionsName() {
            return versionsName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setIsMust(int isMust) {
            this.isMust = isMust;
        }

        public void setOperateTime(long operateTime) {
            this.operateTime = operateTime;
        }

        public void setOperator(int operator) {
            this.operator = operator;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserAdminId(int userAdminId) {
            this.userAdminId = userAdminId;
        }

        public void setVersionOrder(int versionOrder) {
            this.versionOrder = versionOrder;
        }

        public void setVersionsName(String versionsName) {
            this.versionsName = versionsName;
        }
    }
}
