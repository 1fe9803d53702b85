package com.velvelin.live.wallpaper;

import android.database.sqlite.SQLiteDatabase;

/** A callback for when the offline signal database is initialized */
public final class OfflineSignalDbCallback implements FutureResultCallback {
  public final CheckedFunction dbFunction;

  /**
   * Sets the provided function as the callback to call after the database is initialized.
   *
   * @param dbOp not used
   * @param dbFunction the task to call after the database is initialized
   */
  public OfflineSignalDbCallback(SignalDbProvider dbOp, CheckedFunction dbFunction) {
    this.dbFunction = dbFunction;
  }

  @Override
  public final void onSuccess(Object o) {
    SQLiteDatabase signalDatabase = (SQLiteDatabase) o;
    try {
      this.dbFunction.apply(signalDatabase);
    } catch (Exception e) {
      String valueOf = String.valueOf(e.getMessage());
      AdLogger.error(valueOf.length() != 0 ? "Error executing function on offline signal database: ".concat(valueOf) : new String("Error executing function on offline signal database: "));
    }
  }

  @Override
  public final void onFailure(Throwable th) {
    String valueOf = String.valueOf(th.getMessage());
    AdLogger.error(valueOf.length() != 0 ? "Failed to get offline signal database: ".concat(valueOf) : new String("Failed to get offline signal database: "));
  }
}
