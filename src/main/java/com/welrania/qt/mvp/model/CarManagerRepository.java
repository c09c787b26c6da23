/*
 * Empty IModel: the constructor discards its RepositoryManager, and onDestroy has nothing to clean
 * up.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class CarManagerRepository implements IModel {

    public CarManagerRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
