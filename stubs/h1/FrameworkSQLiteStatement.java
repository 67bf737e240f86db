// Stand-in for AndroidX SQLite's framework statement (not served under this name): wraps a framework statement.
package h1;

import android.database.sqlite.SQLiteStatement;

public class FrameworkSQLiteStatement {
    public final SQLiteStatement mDelegate;

    public FrameworkSQLiteStatement(SQLiteStatement delegate) {
        this.mDelegate = delegate;
    }
}
