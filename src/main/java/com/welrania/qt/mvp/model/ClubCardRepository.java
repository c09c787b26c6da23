/*
 * Stateless model: the RepositoryManager argument is not kept, and onDestroy has nothing to
 * release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class ClubCardRepository implements IModel {

    public ClubCardRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
