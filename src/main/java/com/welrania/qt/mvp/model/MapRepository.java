/*
 * Empty model: the constructor drops its RepositoryManager, and onDestroy does nothing.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class MapRepository implements IModel {

    public MapRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
