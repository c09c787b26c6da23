/*
 * Read-only list entry of three strings: picture reference, title and code, each null if not
 * filled.
 */
package com.welrania.qt.mvp.model.entity;

public class NewsListDto {

    private String pic;
    private String title;
    private String code;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
