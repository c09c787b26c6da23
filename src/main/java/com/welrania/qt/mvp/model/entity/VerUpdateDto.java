/*
 * Wraps a response code and a nested data block describing an available version. getData() returns
 * null when the block is absent, so callers must check it before reading any version field.
 */
package com.welrania.qt.mvp.model.entity;

public class VerUpdateDto {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The force flag is a primitive and defaults to false when unset. versionCode is a string, so
     * comparing it with an installed number requires parsing it first.
     */
    public static class DataBean {

        private String downloadUrl;
        private boolean force;
        private String versionName;
        private String versionCode;
        private String versionMsg;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public boolean isForce() {
            return force;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionMsg() {
            return versionMsg;
        }
    }
}
