/*
 * Crash reports. A crash of an earlier run, written to the queue by the app's
 * crash handler, is uploaded when the app starts again (POST app/crashes), to the backend the
 * app's setting names (the stand-in), and leaves the queue.
 */
package app.crash

import com.alsario.phone.StandInBackend
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CrashReportUploadTest {
    @Test
    fun `a crash of the last run is uploaded at the next start`() {
        // The last run crashed: its handler queued the report in the app's files.
        val queue = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.alsario.phone-dataDir").resolve("files/crash-reports").toFile()
        val info = CrashAppInfo("com.alsario.phone", "15", "robolectric", "0f9c1e2a-1111-4222-8333-444455556666")
        CrashHandler(null, queue, info, 10).uncaughtException(Thread.currentThread(), IllegalStateException("player surface lost"))
        assertEquals(1, queue.listFiles { f -> f.name.startsWith("crash-") }!!.size)

        StandInBackend.startApp()
        val deadline = System.currentTimeMillis() + 20_000
        while (StandInBackend.server.crashReports().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        val report = StandInBackend.server.crashReports().single()
        assertEquals("java.lang.IllegalStateException", report.get("exception_class").asString)
        assertEquals("player surface lost", report.get("message").asString)
        while (queue.listFiles { f -> f.name.startsWith("crash-") }!!.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(queue.listFiles { f: File -> f.name.startsWith("crash-") }!!.isEmpty())
    }
}
