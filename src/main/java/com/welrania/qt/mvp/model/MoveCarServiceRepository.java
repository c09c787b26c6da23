/*
 * Stateless model: the constructor discards its RepositoryManager, and onDestroy does nothing at
 * all.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class MoveCarServiceRepository implements IModel {

    public MoveCarServiceRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
