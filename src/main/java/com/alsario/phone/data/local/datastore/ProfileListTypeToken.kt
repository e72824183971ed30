/*
 * Captures List<ManagedProfile> so Gson sees the element type despite erasure.
 */
package com.alsario.phone.data.local.datastore

import com.google.gson.reflect.TypeToken
import com.alsario.phone.domain.model.ManagedProfile

class ProfileListTypeToken : TypeToken<List<ManagedProfile>>()
