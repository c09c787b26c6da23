/*
 * Stateless model: the RepositoryManager given to the constructor is never stored, and onDestroy
 * does nothing at all.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class ShareParkCarActivityRepository implements IModel {

    public ShareParkCarActivityRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
