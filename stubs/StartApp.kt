/*
 * The README's start command: runs the app in its host, Robolectric, from the launcher activity,
 * against the portal stand-in (PortalStub) on 127.0.0.1, and prints the screens it reaches.
 * Not a test; surefire runs it only when named: mvn test -Dtest=StartApp
 */
package stubs

import android.os.Looper
import android.widget.TextView
import id.melneno.aluladv.LoginActivity
import id.melneno.aluladv.R
import id.melneno.aluladv.SplashActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        println("Portal stand-in: ${PortalStub.shared.baseUrl}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Launcher shows: ${splash.findViewById<TextView>(R.id.tvSplashTagline).text}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        println("Launcher opens: ${next.component?.className}")

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        val footer = login.findViewById<TextView>(R.id.tvFooterText)
        val deadline = System.currentTimeMillis() + 10_000
        while (footer.text == login.getString(R.string.app_footer) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        println("Login screen: ${login.findViewById<TextView>(R.id.tvHeaderTitle).text} / footer: ${footer.text}")
    }
}
