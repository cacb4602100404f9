/*
 * Closeable that binds a long, blob, null, string or double to an indexed statement parameter.
 */
package app.database;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
    void bindLong(int index, long value);
    void bindBlob(int index, byte[] value);
    void bindNull(int index);
    void bindString(int index, String value);
    void bindDouble(int index, double value);
}
