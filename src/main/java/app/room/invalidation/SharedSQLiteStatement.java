package app.room.invalidation;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

/**
 * One compiled statement of createQuery(), shared by its callers: whoever acquires it while nobody
 * else holds it gets the shared one, anyone else a fresh statement of the same SQL.
 */
public abstract class SharedSQLiteStatement {
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private final RoomDatabase database;
    private volatile FrameworkSQLiteStatement statement;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    // The SQL of the shared statement.
    protected abstract String createQuery();

    public FrameworkSQLiteStatement acquire() {
        // Someone else holds the shared statement, so this caller gets a fresh one, which
        // release() ignores.
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        // The shared statement is compiled on the first uncontended acquire and kept for every
        // later one.
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    // Takes the shared statement back, so that the next acquire reuses it.
    public void release(FrameworkSQLiteStatement released) {
        // Releasing a fresh statement leaves the shared one marked in use.
        if (released == statement) {
            inUse.set(false);
        }
    }
}
