/*
 * Drives the dashboard against PortalStub. Each test signs in at the stub or stores a token
 * directly, opens the activity through Robolectric, and waits for the swipe-refresh spinner to
 * stop before reading the task rows. The tests cover rendering, the empty and offline states, a
 * rejected token, starting a task, the code box and logout.
 */
package id.melneno.aluladv

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.melneno.aluladv.network.ApiClient
import id.melneno.aluladv.utils.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class DashboardActivityTest : AppTest() {

    private fun open(): DashboardActivity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    private fun DashboardActivity.rows() = findViewById<LinearLayout>(R.id.layoutTasksContainer)

    private fun DashboardActivity.awaitRows(): LinearLayout {
        // The spinner stops once loading finishes, so the rows read after this are the full reply.
        idleUntil { !findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
        return rows()
    }

    private fun DashboardActivity.submitCode(code: String) {
        findViewById<EditText>(R.id.etDashboardCode).setText(code)
        findViewById<View>(R.id.btnSubmitCode).performClick()
    }

    @Test
    fun rendersServerUserAndOneRowPerTaskAndRefreshes() {
        // This account's tasks at the stub give three rows, the third of them closed.
        signIn("rina@example.com", "rahasia123")
        val dashboard = open()
        val rows = dashboard.awaitRows()
        assertEquals("Rina Wulandari", dashboard.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals(3, rows.childCount)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.layoutEmptyTasks).visibility)
        assertEquals("Tes Kepribadian Dasar", rows.getChildAt(0).findViewById<TextView>(R.id.tvTaskName).text.toString())
        // A closed session keeps its row, but its start button is disabled and relabelled.
        val closed = rows.getChildAt(2).findViewById<Button>(R.id.btnStartTest)
        assertFalse(closed.isEnabled)
        assertEquals("Sesi berakhir", closed.text.toString())

        // Pull to refresh reloads the rows in place. The stand-in's reply is delayed so that it
        // cannot land before onRefresh returns, which would stop the spinner before it is seen.
        stub.latencyMs = 300
        val swipe = dashboard.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called as a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Must hold right after onRefresh, before the delayed reply lands.
        assertTrue(swipe.isRefreshing)
        assertEquals(3, dashboard.awaitRows().childCount)
    }

    @Test
    fun showsEmptyStateWhenNoTasks() {
        // This account has no tasks at the stub.
        signIn("budi@example.com", "budi2026")
        val dashboard = open()
        assertEquals(0, dashboard.awaitRows().childCount)
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.layoutEmptyTasks).visibility)
    }

    @Test
    fun rejectedOrMissingTokenOpensLogin() {
        // The stub rejects this token; the dashboard must clear it and send the user to login.
        SessionManager(app).saveAuthToken("expired-token")
        val expired = open()
        assertEquals(LoginActivity::class.java.name, nextStarted(expired).component?.className)
        assertNull(SessionManager(app).authToken)

        // Opened after the token was cleared, so this covers the missing-token path.
        val noToken = open()
        assertEquals(LoginActivity::class.java.name, nextStarted(noToken).component?.className)
        assertTrue(noToken.isFinishing)
    }

    @Test
    fun offlineShowsStoredUserAndToast() {
        signIn("rina@example.com", "rahasia123")
        // The stored name differs from the one the server returns, so the check below proves the
        // offline path shows stored data.
        SessionManager(app).saveUserData(7, "Rina", "rina@example.com")
        goOffline()
        val dashboard = open()
        assertEquals("Tidak ada koneksi internet", ShadowToast.getTextOfLatestToast())
        assertEquals("Rina", dashboard.findViewById<TextView>(R.id.tvUserName).text.toString())
        // Offline, the list stays empty instead of loading.
        assertEquals(0, dashboard.rows().childCount)
    }

    @Test
    fun startingTaskOpensNetworkCheckWithSsoUrl() {
        signIn("rina@example.com", "rahasia123")
        val dashboard = open()
        // Index 1 is the second task, whose id is 102.
        dashboard.awaitRows().getChildAt(1).findViewById<View>(R.id.btnStartTest).performClick()

        val intent = nextStarted(dashboard)
        assertEquals(NetworkCheckActivity::class.java.name, intent.component?.className)
        assertEquals(102L, intent.getLongExtra("extra_task_id", 0))
        assertEquals("Tes Visual Spasial", intent.getStringExtra("extra_task_name"))
        // The action URL carries an SSO login path with a token query.
        assertTrue(intent.getStringExtra("extra_action_url")!!.contains("/sso/login?token="))
    }

    @Test
    fun codeBoxReducesLinkAndOpensNetworkCheck() {
        signIn("rina@example.com", "rahasia123")
        val dashboard = open()
        dashboard.awaitRows()
        // A full link goes in; the activity reduces it to the code and writes that back into the
        // box.
        dashboard.submitCode("https://exam-portal.example/portal-tes?code=PSI-SENYAP")

        val intent = nextStarted(dashboard)
        assertEquals("PSI-SENYAP", dashboard.findViewById<EditText>(R.id.etDashboardCode).text.toString())
        assertEquals(NetworkCheckActivity::class.java.name, intent.component?.className)
        assertEquals("PSI-SENYAP", intent.getStringExtra("extra_code"))
        // 500.0 comes from the network specs returned for this code's task.
        assertEquals(500.0, intent.getDoubleExtra("extra_min_speed", 0.0), 0.0)
    }

    @Test
    fun codeBoxEmptyOrRefusedShowsToast() {
        signIn("rina@example.com", "rahasia123")
        val dashboard = open()
        dashboard.awaitRows()
        // Blank input is refused before any request, so the toast is there without idling.
        dashboard.submitCode("   ")
        assertEquals("Masukkan kode asesmen terlebih dahulu", ShadowToast.getTextOfLatestToast())

        dashboard.submitCode("TIDAK-ADA")
        // An unknown code needs a server round trip, so the toast is awaited.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Kode tidak valid" }
        assertNull(shadowOf(dashboard).peekNextStartedActivity())
    }

    @Test
    fun logoutRevokesTokenClearsSessionAndBackStack() {
        val token = signIn("rina@example.com", "rahasia123")
        val dashboard = open()
        dashboard.awaitRows()
        dashboard.findViewById<View>(R.id.btnLogout).performClick()

        val intent = nextStarted(dashboard)
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        // Exact equality means both flags and no others are set, so login starts in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        assertTrue(dashboard.isFinishing)
        assertNull(SessionManager(app).authToken)
        // Polls, since the revoke call may complete after the screen change, until the old token
        // gets 401 from the stub.
        idleUntil { runBlocking { ApiClient.service.getDashboard("Bearer $token") }.code() == 401 }
    }
}
