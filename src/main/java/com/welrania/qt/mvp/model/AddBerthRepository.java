/*
 * Empty IModel: the constructor ignores its RepositoryManager, and onDestroy has nothing to
 * release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class AddBerthRepository implements IModel {

    public AddBerthRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
