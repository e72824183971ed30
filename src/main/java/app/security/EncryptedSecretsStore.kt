/*
 * Keeps string secrets in EncryptedSharedPreferences, which is opened lazily on the first getPrefs()
 * call. If opening fails, the file and master key are wiped and opening is retried once. If that
 * also fails, getPrefs() and every secret accessor throw. Writes use apply, so they reach disk
 * asynchronously.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.KeyStore
import timber.log.Timber

/**
 * Encrypted store for string secrets.
 * Uses AndroidX Security Crypto with Keystore-backed keys.
 */
class EncryptedSecretsStore(private val context: Context) {
    /**
     * The default lazy is synchronized, so only one thread opens or resets the store. Its result,
     * including null, is kept for the life of this object.
     */
    private val encryptedPrefsLazy = lazy {
        runCatching { createEncryptedPrefs() }
            .onFailure { error ->
                // The store could not be opened: delete its file and master key, then try to open it again.
                Timber.w(error, "Encrypted secrets store corrupt; resetting it")
                // Resetting deletes every stored secret, not only the unreadable ones.
                wipeSecureStorage()
                runCatching { createEncryptedPrefs() }
                    .onFailure { Timber.e(it, "Encrypted secrets store unrecoverable") }
                    .getOrNull()
            }
            .getOrNull()
    }

    fun createEncryptedPrefs(): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            PREF_FILE,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    // Throws when the encrypted store is unavailable instead of using unencrypted storage.
    fun getPrefs(): SharedPreferences = encryptedPrefsLazy.value ?: error(
        "Encrypted storage unavailable; secrets cannot be read or written safely"
    )

    fun getSecret(key: String): String? = getPrefs().getString(key, null)

    fun putSecret(key: String, value: String) {
        getPrefs().edit().putString(key, value).apply()
    }

    fun removeSecret(key: String) {
        getPrefs().edit().remove(key).apply()
    }

    fun wipeSecureStorage() {
        runCatching {
            context.deleteSharedPreferences(PREF_FILE)
        }.onFailure { error ->
            Timber.w(error, "Could not delete the encrypted secrets file")
        }

        // Each deletion has its own runCatching, so a failed file delete still lets the key be
        // removed.
        runCatching {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // AndroidKeyStore must be loaded, with a null parameter, before its entries can be
            // touched.
            keyStore.load(null)
            // This is the default alias MasterKey.Builder uses when no alias is set, as in
            // createEncryptedPrefs.
            keyStore.deleteEntry("_androidx_security_master_key_")
        }.onFailure { error ->
            Timber.w(error, "Could not delete the encrypted secrets master key")
        }
    }

    companion object {
        private const val PREF_FILE = "alsario_encrypted_secrets"
    }
}
