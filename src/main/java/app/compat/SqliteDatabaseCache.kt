/*
 * Keeps one FrameworkSQLiteDatabase wrapper in a holder, reusing it while it wraps the same
 * SQLiteDatabase and replacing it otherwise.
 */
package app.compat

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import cast.callbacks.CastCallbackAdapter

// Reuses the cached wrapper while it still wraps the same database
fun obtainFrameworkDatabase(
    refHolder: CastCallbackAdapter,
    sqLiteDatabase: SQLiteDatabase
): FrameworkSQLiteDatabase {
    // The cast throws if the holder keeps a non-null object of another type.
    val cached = refHolder.target as FrameworkSQLiteDatabase?
    return if (cached != null && cached.delegate == sqLiteDatabase) {
        cached
    } else {
        FrameworkSQLiteDatabase(sqLiteDatabase).also { refHolder.target = it }
    }
}
