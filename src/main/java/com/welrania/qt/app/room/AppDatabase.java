/*
 * Abstract Room database declaring no DAOs; AppDatabase_Impl supplies the concrete behavior.
 */
package com.welrania.qt.app.room;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

}
