/*
 * Empty model: the RepositoryManager argument is dropped, and onDestroy has nothing to clean up.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class ParkingDetailRepository implements IModel {

    public ParkingDetailRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
