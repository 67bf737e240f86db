/*
 * Performs single-row inserts: insert takes a shared statement from the base class, lets the
 * subclass bind the entity's values, executes the insert, and always returns the statement through
 * release, even when binding or execution throws.
 */
package app.room.invalidation;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    // Binds the entity's values to the insert statement.
    public abstract void bind(FrameworkSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        FrameworkSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.mDelegate.executeInsert();
        } finally {
            release(statement);
        }
    }
}
