/*
 * Write-only request of order id and type, both strings.
 */
package com.welrania.qt.mvp.model.entity.req;

public class DeleteOrderReq {

    private String id;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
