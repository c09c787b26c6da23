/*
 * Empty IModel: the constructor ignores its RepositoryManager, and onDestroy has nothing to clean
 * up.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class SubscribePilesRepository implements IModel {

    public SubscribePilesRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
