/*
 * Concrete Room database that opens the SQLite file named in the configuration at schema version 1
 * and reports changes for the qt_message table only.
 */
package com.welrania.qt.app.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(new SupportSQLiteOpenHelper.Callback(1) {
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
          }

          @Override
          public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
          }
        })
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final InvalidationTracker _openHelper = new InvalidationTracker(this, "qt_message");
    return _openHelper;
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of qt_message but keeps the table itself.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `qt_message`");
  }
}
