/*
 * Checks where the splash screen leads, first with no stored token and then with one.
 */
package id.melneno.aluladv

import android.os.Looper
import id.melneno.aluladv.utils.SessionManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LauncherTest : AppTest() {

    @Test
    fun opensLoginWithoutSessionAndDashboardWithStoredToken() {
        assertEquals(LoginActivity::class.java.name, launch())
        SessionManager(app).saveAuthToken("stored-token")
        assertEquals(DashboardActivity::class.java.name, launch())
    }

    private fun launch(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper two seconds of fake time, past the splash's one-second delay,
        // so the routing coroutine runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The splash must finish itself after routing.
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component?.className
    }
}
