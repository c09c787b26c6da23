/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the check request,
 * the HTTP method and URL of the version query. */
package g.a.a.a.e;

public class CheckEntity {
    private String method = "GET";
    private String url;

    /** HTTP method of the version query. */
    public CheckEntity setMethod(String method) {
        this.method = method;
        return this;
    }

    /** URL of the version query. */
    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
