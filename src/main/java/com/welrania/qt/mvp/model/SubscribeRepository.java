/*
 * Stateless model: the RepositoryManager argument is never stored, and onDestroy does nothing at
 * all.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class SubscribeRepository implements IModel {

    public SubscribeRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
