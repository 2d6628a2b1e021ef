package id.melneno.aluladv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import id.melneno.aluladv.network.ApiClient
import id.melneno.aluladv.network.models.LoginRequest
import id.melneno.aluladv.utils.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.PortalStub

/**
 * Base of the screen tests: the app runs under Robolectric against the portal stand-in, which the
 * app reaches through its own ApiClient.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val app: Context get() = RuntimeEnvironment.getApplication()
    protected val stub: PortalStub get() = PortalStub.shared

    @Before
    fun startStub() {
        stub.latencyMs = 0
    }

    /** Runs the main looper until [done] holds; replies from the stand-in land there. */
    protected fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    protected fun nextStarted(activity: Activity): Intent {
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Logs in at the stand-in and stores the token, as a finished account login leaves it. */
    protected fun signIn(email: String, password: String): String {
        val token = runBlocking { ApiClient.service.login(LoginRequest(email, password)) }.body()!!.data!!.accessToken!!
        SessionManager(app).saveAuthToken(token)
        return token
    }

    /** Types [code] on the login screen's code tab and verifies it. */
    protected fun LoginActivity.enterCode(code: String) {
        findViewById<View>(R.id.btnTabCode).performClick()
        findViewById<EditText>(R.id.etTestCode).setText(code)
        findViewById<View>(R.id.btnVerifyCode).performClick()
    }

    protected fun goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    protected fun latestDialogMessage(): String? {
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString()
    }
}
