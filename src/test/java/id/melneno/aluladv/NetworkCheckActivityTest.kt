/*
 * Tests the network check screen with intents built by the real login code entry, so their extras
 * are the ones the app sends. Each measuring test waits until the proceed button is enabled, then
 * reads the verdict. Stub latency and a dropped connection push the verdict to the slow and
 * offline states.
 */
package id.melneno.aluladv

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

class NetworkCheckActivityTest : AppTest() {

    /** The intent that the login screen's code entry starts for [code]. */
    private fun verifiedIntent(code: String): Intent {
        // Verifying at the stub makes login start the next screen; that intent is returned
        // unchanged.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.enterCode(code)
        return nextStarted(login)
    }

    private fun check(intent: Intent): NetworkCheckActivity =
        Robolectric.buildActivity(NetworkCheckActivity::class.java, intent).setup().get()

    private fun NetworkCheckActivity.verdict(): String {
        idleUntil { findViewById<View>(R.id.btnProceed).isEnabled }
        return findViewById<TextView>(R.id.tvVerdictTitle).text.toString()
    }

    @Test
    fun measuresStableLinkThenProceedOpensExam() {
        val intent = verifiedIntent("PSI-STABIL")
        val check = check(intent)

        // Stub latency is 0 here, so this task's specs give the best verdict.
        assertEquals("Koneksi Sangat Stabil & Siap Ujian", check.verdict())
        assertTrue(check.findViewById<TextView>(R.id.tvPingValue).text.endsWith(" ms"))
        check.findViewById<View>(R.id.btnProceed).performClick()

        val exam = shadowOf(check).nextStartedActivity
        assertEquals(ExamActivity::class.java.name, exam.component?.className)
        // The exam URL is the verified action URL, passed through unchanged.
        assertEquals(intent.getStringExtra("extra_action_url"), exam.getStringExtra("extra_exam_url"))
        assertTrue(check.isFinishing)
    }

    @Test
    fun verdictFollowsEachTasksSpecs() {
        assertEquals("Koneksi Cukup Memadai", check(verifiedIntent("PSI-VISUAL")).verdict())
        // Latency is the same zero, yet each task's own limits give a different verdict.
        assertEquals("Koneksi Terhubung", check(verifiedIntent("PSI-SENYAP")).verdict())
    }

    @Test
    fun slowLinkGivesSlowVerdict() {
        val intent = verifiedIntent("PSI-STABIL")
        // Set after verification, so only the measurement sees the 400 ms delay.
        stub.latencyMs = 400
        val check = check(intent)
        assertEquals("Koneksi Tidak Stabil / Lambat", check.verdict())
        assertEquals("Lambat / RTO", check.findViewById<TextView>(R.id.tvPingStatus).text.toString())
    }

    @Test
    fun fetchesTaskSpecsByCodeWhenNameIsMissing() {
        // Only the code is given; the activity must look up the task itself.
        val check = check(Intent().putExtra("extra_code", "PSI-VISUAL"))
        assertEquals("Koneksi Cukup Memadai", check.verdict())
        // Task fields are read straight from the activity's properties.
        assertEquals("Tes Visual Spasial", check.taskName)
        assertEquals(500.0, check.minRequiredSpeedMbps, 0.0)
        assertEquals("Estimasi Aset: 48 MB", check.findViewById<TextView>(R.id.tvTaskPayloadSize).text.toString())
    }

    @Test
    fun noInternetStateThenRetryMeasures() {
        val intent = verifiedIntent("PSI-STABIL")
        // The connection drops only after verifying, so the code lookup has already succeeded.
        goOffline()
        val check = check(intent)
        assertEquals("Tidak Ada Koneksi Internet", check.findViewById<TextView>(R.id.tvVerdictTitle).text.toString())
        assertFalse(check.findViewById<View>(R.id.btnProceed).isEnabled)

        // Restores a connected Wi-Fi network before retrying.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
        )
        check.findViewById<View>(R.id.btnRetryCheck).performClick()
        assertEquals("Koneksi Sangat Stabil & Siap Ujian", check.verdict())
    }
}
