/*
 * Runs the manager's legacy config migration from a coroutine scope.
 */
package com.alsario.phone.data.local.datastore

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.migrateOnStart(manager: ContentSourceManager) {
    manager.migrateLegacyConfig()
}
