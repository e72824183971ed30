/*
 * Builds a futures-based topics wrapper from the system TopicsManager when the reported extension
 * version is 4 or higher, and returns null otherwise. The version decides which flag is passed to
 * the adapter constructor.
 */
package app.util

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.privacysandbox.ads.adservices.java.topics.TopicsManagerFutures

@SuppressLint("NewApi", "ClassVerificationFailure")
object TopicsManagerFactory {
    fun createTopicsFutures(context: Context): TopicsManagerFutures.Api33Ext4JavaImpl? {
        var adapter: i1.d_2? = null
        // Below API 30 the version is taken as 0, which falls through both branches and returns
        // null.
        val extensionVersion = if (Build.VERSION.SDK_INT >= 30) {
            d1.a_2.a.a()
        } else {
            0
        }
        // Version 5 or above passes 1 and version 4 passes 0. Any other value leaves adapter null.
        if (extensionVersion >= 5) {
            val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
            adapter = i1.d_2(manager, 1)
        } else if (extensionVersion == 4) {
            val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
            adapter = i1.d_2(manager, 0)
        }
        return if (adapter != null) TopicsManagerFutures.Api33Ext4JavaImpl(adapter) else null
    }
}
