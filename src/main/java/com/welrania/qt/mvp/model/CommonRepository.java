/*
 * Keeps the RepositoryManager and hands it out through getmManager, so callers can obtain services
 * themselves. onDestroy does nothing.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class CommonRepository implements IModel {
    private RepositoryManager mManager;

    public CommonRepository(RepositoryManager manager) {
        this.mManager = manager;
    }

    public RepositoryManager getmManager() {
        return mManager;
    }

    @Override
    public void onDestroy() {

    }
}
