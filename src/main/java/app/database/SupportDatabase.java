/*
 * Closeable database handle that exposes its name, a write-ahead-logging switch and the
 * SqliteDatabase.
 */
package app.database;

import java.io.Closeable;

import x6.SqliteDatabase;

public interface SupportDatabase extends Closeable {
    String getDatabaseName();
    void setWriteAheadLoggingEnabled(boolean enable);
    SqliteDatabase getDatabase();
}
