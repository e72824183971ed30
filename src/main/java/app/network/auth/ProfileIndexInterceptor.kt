/*
 * Tags requests with the active profile index in X-Profile-Index, read synchronously from
 * ProfileStateManager, and reacts to the reply. Ids in the shared lockedProfileIds set are never
 * tagged. A 403 whose body contains PROFILE_LOCKED adds the id to that set, notifies the lock
 * listener and resends the request without the header. A 5xx on an idempotent request is resent
 * once, using the tagged request.
 */
package app.network.auth

import app.datastore.ProfileLockSignal
import dagger.Lazy
import com.alsario.phone.data.local.datastore.ProfileStateManager
import okhttp3.Interceptor
import okhttp3.Response

class ProfileIndexInterceptor(
    private val profileStateManager: Lazy<ProfileStateManager>,
    private val profileLockSignal: ProfileLockSignal,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A header already set by the caller is kept as is, and no lock or 5xx handling runs for
        // that request.
        if (request.header("X-Profile-Index") != null) return chain.proceed(request)

        // Read the currently active profile index synchronously.
        val profileId: Int = try {
            profileStateManager.get().activeProfileIdBlocking()
        } catch (e: Throwable) {
            // Fall back to profile 1 if the index cannot be read
            1
        }

        // Skip injection for profiles already marked as locked
        if (profileId in profileLockSignal.lockedProfileIds) {
            return chain.proceed(request)
        }

        val tagged = request.newBuilder()
            .header("X-Profile-Index", profileId.toString())
            .build()

        val response = chain.proceed(tagged)

        // A 403 with PROFILE_LOCKED marks this profile as locked and resends the request untagged
        if (response.code == 403) {
            val isProfileLocked = try {
                // peekBody reads at most 2048 bytes without consuming the response, so the body
                // stays readable if it is returned. A marker placed beyond that limit is not seen.
                response.peekBody(2048).string().contains("PROFILE_LOCKED")
            } catch (_: Throwable) { false }
            if (isProfileLocked) {
                profileLockSignal.lockedProfileIds.add(profileId)
                profileLockSignal.lockNotifier.onProfileLocked(profileId)
                // The first response is closed before the chain proceeds again, so its connection
                // is released.
                response.close()
                return chain.proceed(request)
            }
        }

        // Retry idempotent requests once on 5xx.
        if (response.code in 500..599 &&
            (request.method == "GET" || request.method == "HEAD" ||
             request.method == "PUT" || request.header("Idempotency-Key") != null)) {
            // This applies to GET, HEAD, PUT or any request carrying an Idempotency-Key. The
            // second response is returned whatever its status, with no further retry.
            response.close()
            return chain.proceed(tagged)
        }

        return response
    }
}
