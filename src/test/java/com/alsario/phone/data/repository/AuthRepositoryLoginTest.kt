/*
 * Login through the app's own AuthRepositoryImpl, as the app's DI builds it, against the backend
 * stand-in: the right password signs in and stores the session, a wrong one is refused.
 */
package com.alsario.phone.data.repository

import app.di.SingletonComponentImpl
import app.domain.repository.AuthRepository
import com.alsario.phone.AlsaRioApplication
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthRepositoryLoginTest {
    private val app = StandInBackend.startApp()
    private val component = app.generatedComponent() as SingletonComponentImpl

    @Test
    fun `login against the stand-in stores the session, a wrong password is refused`() = runBlocking {
        val auth = component.authRepositoryProvider.get() as AuthRepository
        val tokens = component.tokenManagerProvider.get() as TokenManager

        // The wrong password is tried first, while no session exists, so a null token afterwards
        // shows the refusal stored nothing.
        val refused = auth.login("demo", "wrong-password", "Test phone")
        assertTrue(refused is Result.Error)
        assertNull(tokens.getAccessToken())

        val signedIn = auth.login("demo", "demo1234", "Test phone")
        assertTrue(signedIn.toString(), signedIn is Result.Success)
        // The token from the login result must be exactly what TokenManager now holds as the
        // access token.
        assertEquals((signedIn as Result.Success).data.token, tokens.getAccessToken())
    }
}
