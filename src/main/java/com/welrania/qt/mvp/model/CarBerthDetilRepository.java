/*
 * Empty model: the constructor ignores the RepositoryManager, and onDestroy has nothing to
 * release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class CarBerthDetilRepository implements IModel {

    public CarBerthDetilRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
