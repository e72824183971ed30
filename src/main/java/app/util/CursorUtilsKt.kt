/*
 * Resolves a cursor column name to its index, accepting backtick quoting and table-prefixed names.
 * The throwing variant reuses that lookup and adds the available column names to its error.
 */
@file:JvmName("CursorUtilsKt")
package app.util

import android.database.Cursor
import android.os.Build

/**
 * Finds the column index for a given column name.
 *
 * Handles: `column`, test.column, `test.column` notations
 *
 * @param name The name of the column to find.
 * @return The column's index in the cursor; `-1` if the column doesn't exist.
 */
fun findColumnIndex(c: Cursor, name: String): Int {
    c.getColumnIndex(name).takeIf { it >= 0 }?.let {
        return it
    }

    // For name id, this matches a column reported as `id`.
    c.getColumnIndex("`$name`").takeIf { it >= 0 }?.let {
        return it
    }

    // Only on API levels up to N_MR1 does the lookup scan for prefixed names. For name id, t.id
    // matches through the .id suffix, and `t.id` matches through its leading backtick and the .id`
    // suffix.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
        val searchEscaped = ".$name"
        val searchEscapedQuote = ".${name}`"

        for ((i, columnName) in c.columnNames.withIndex()) {
            // A prefixed column needs at least two extra characters, the dot and one prefix
            // character, so for id the column must be at least 4 long, as in t.id.
            if (columnName.length >= name.length + 2) {
                if (columnName.endsWith(searchEscaped)) return i

                if (columnName[0] == '`' && columnName.endsWith(searchEscapedQuote)) return i
            }
        }
    }

    return -1
}

/**
 * Returns the zero-based index for the given column name, or throws IllegalArgumentException if the
 * column doesn't exist.
 *
 * @param name The name of the column to get the index.
 * @return The zero-based index for the given column name.
 */
fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    return findColumnIndex(c, name).takeIf { it >= 0 } ?: run {
        // Listing the columns is guarded on its own, so a cursor that fails here still produces
        // the not-found error rather than a different exception.
        val availableColumns = try {
            c.columnNames.joinToString()
        } catch (e: Exception) {
            "unknown"
        }

        throw IllegalArgumentException(
            "column '$name' does not exist. Available columns: $availableColumns"
        )
    }
}
