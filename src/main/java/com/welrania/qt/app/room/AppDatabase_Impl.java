package com.welrania.qt.app.room;

import androidx.room.InvalidationTracker;

public final class AppDatabase_Impl extends AppDatabase {
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Invalidation is tracked for the qt_message table alone.
    final InvalidationTracker _openHelper = new InvalidationTracker(this, "qt_message");
    return _openHelper;
  }
}
