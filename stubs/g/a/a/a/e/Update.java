/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the update info a
 * parser makes from the version query's answer. */
package g.a.a.a.e;

public class Update {
    private String url;
    private boolean forced;
    private String versionName;
    private int versionCode;
    private String content;
    private boolean ignore;

    /** Download URL of the new APK. */
    public void setUpdateUrl(String url) {
        this.url = url;
    }

    /** Whether the update must be taken (the dialog cannot be dismissed). */
    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /** Compared with the app's own versionCode: only a greater one is an update. */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /** Text describing the update. */
    public void setUpdateContent(String content) {
        this.content = content;
    }

    /** Whether this update is to be ignored (reported as no update). */
    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForced() {
        return forced;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getContent() {
        return content;
    }

    public boolean isIgnore() {
        return ignore;
    }
}
