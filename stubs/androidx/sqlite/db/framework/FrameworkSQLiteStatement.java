// Stand-in for AndroidX SQLite's framework statement (the served class hides its delegate): wraps a framework statement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

/**
 * Holds only the delegate, unlike the AndroidX class, which also executes statements through it.
 */
public class FrameworkSQLiteStatement {
    public final SQLiteStatement mDelegate;

    public FrameworkSQLiteStatement(SQLiteStatement delegate) {
        this.mDelegate = delegate;
    }
}
