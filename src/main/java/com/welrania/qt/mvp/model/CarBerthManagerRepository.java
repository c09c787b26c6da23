/*
 * Stateless IModel: the RepositoryManager given to the constructor is dropped, and onDestroy does
 * nothing at all.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class CarBerthManagerRepository implements IModel {

    public CarBerthManagerRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
