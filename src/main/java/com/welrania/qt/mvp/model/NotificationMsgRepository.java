/*
 * Empty IModel: the RepositoryManager passed to the constructor is never kept, and onDestroy does
 * nothing.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class NotificationMsgRepository implements IModel {

    public NotificationMsgRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
