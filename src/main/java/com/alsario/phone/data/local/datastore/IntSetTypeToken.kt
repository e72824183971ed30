/*
 * Subclassing keeps the Set<Int> type argument visible to Gson at runtime.
 */
package com.alsario.phone.data.local.datastore

import com.google.gson.reflect.TypeToken

class IntSetTypeToken : TypeToken<Set<Int>>()
