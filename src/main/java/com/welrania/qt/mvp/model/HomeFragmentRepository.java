/*
 * Stateless IModel: the RepositoryManager is not stored, and onDestroy has nothing to release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class HomeFragmentRepository implements IModel {

    public HomeFragmentRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
