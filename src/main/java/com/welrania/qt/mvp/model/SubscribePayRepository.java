/*
 * Empty model: the constructor drops its RepositoryManager, and onDestroy does nothing at all.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class SubscribePayRepository implements IModel {

    public SubscribePayRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
