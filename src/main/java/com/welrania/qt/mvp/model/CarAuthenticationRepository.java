/*
 * Stateless IModel: the RepositoryManager passed in is never stored, and onDestroy does nothing at
 * all.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class CarAuthenticationRepository implements IModel {

    public CarAuthenticationRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
