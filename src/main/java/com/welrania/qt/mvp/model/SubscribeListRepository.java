/*
 * Stateless IModel: the RepositoryManager is not kept, and onDestroy has nothing to clean up.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class SubscribeListRepository implements IModel {

    public SubscribeListRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
