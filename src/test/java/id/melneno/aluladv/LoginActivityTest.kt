/*
 * Tests the login screen against PortalStub. It covers the footer loaded from the server, the two
 * tabs, the header's height on a phone-sized window, and account login with its checks and
 * failures. It also covers code entry by typing or QR scan, which leads either to the network
 * check or straight to the exam, depending on the task.
 */
package id.melneno.aluladv

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.zxing.client.android.Intents
import id.melneno.aluladv.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : AppTest() {

    private fun open(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.logIn(email: String, password: String) {
        findViewById<android.widget.EditText>(R.id.etEmail).setText(email)
        findViewById<android.widget.EditText>(R.id.etPassword).setText(password)
        findViewById<View>(R.id.btnLogin).performClick()
    }

    @Test
    fun footerComesFromServerConfig() {
        val login = open()
        val footer = login.findViewById<android.widget.TextView>(R.id.tvFooterText)
        // Polls because the footer is filled in only after the config reply arrives.
        idleUntil { footer.text.toString() == "Portal Asesmen lokal - layanan uji" }
    }

    @Test
    fun tabsSwitchFormAndHeader() {
        val login = open()
        val account = login.findViewById<View>(R.id.layoutAccountLogin)
        val code = login.findViewById<View>(R.id.layoutCodeEntry)
        val title = login.findViewById<android.widget.TextView>(R.id.tvHeaderTitle)
        val codeTab = login.findViewById<android.widget.TextView>(R.id.btnTabCode)

        codeTab.performClick()
        assertEquals(View.GONE, account.visibility)
        assertEquals(View.VISIBLE, code.visibility)
        assertEquals(login.getString(R.string.title_portal), title.text.toString())
        // The chosen tab takes the primary color.
        assertEquals(login.getColor(R.color.primary), codeTab.currentTextColor)

        login.findViewById<View>(R.id.btnTabAccount).performClick()
        assertEquals(View.VISIBLE, account.visibility)
        assertEquals(View.GONE, code.visibility)
        assertEquals(login.getString(R.string.title_login), title.text.toString())
        // The unselected tab returns to a fixed literal color, not a resource.
        assertEquals(android.graphics.Color.parseColor("#64748B"), codeTab.currentTextColor)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun headerWrapsItsContentSoTheFormStartsInsideThePhoneWindow() {
        val login = open()
        val header = login.findViewById<View>(R.id.headerHeroBackground)
        val card = login.findViewById<View>(R.id.cardForm)
        // Index 1 of getLocationInWindow's output is the y coordinate.
        val cardTop = { IntArray(2).also { card.getLocationInWindow(it) }[1] }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1280, login.window.decorView.height)
        // The header and its parent share one height.
        assertEquals((header.parent as View).height, header.height)
        // A top edge above 1280 means the form card starts inside the window, not below it.
        assertTrue(cardTop() < 1280)

        // The code tab changes the form, so the check repeats after relayout.
        login.findViewById<View>(R.id.btnTabCode).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(cardTop() < 1280)
    }

    @Test
    fun accountLoginSavesSessionAndOpensDashboard() {
        val login = open()
        login.logIn("rina@example.com", "rahasia123")

        assertEquals(DashboardActivity::class.java.name, nextStarted(login).component?.className)
        val session = SessionManager(app)
        // The stub issues the token, so only its presence is checked; the name and email come from
        // the login reply.
        assertNotNull(session.authToken)
        assertEquals("Rina Wulandari", session.userName)
        assertEquals("rina@example.com", session.userEmail)
        // Login finishes itself after opening the dashboard.
        assertTrue(login.isFinishing)
    }

    @Test
    fun emptyEmailOrPasswordMarksItsField() {
        val login = open()
        login.logIn("", "rahasia123")
        assertNotNull(login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilEmail).error)

        // A password of spaces counts as empty, and the email error set by the previous attempt is
        // cleared.
        login.logIn("rina@example.com", "   ")
        assertNull(login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilEmail).error)
        assertNotNull(login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilPassword).error)
        // Neither invalid attempt starts another screen.
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun offlineLoginShowsToast() {
        // Goes offline before opening, so the connectivity check fails at the click.
        goOffline()
        val login = open()
        login.logIn("rina@example.com", "rahasia123")
        assertEquals("Tidak ada koneksi internet", ShadowToast.getTextOfLatestToast())
        // The button stays enabled, so the user can try again.
        assertTrue(login.findViewById<View>(R.id.btnLogin).isEnabled)
    }

    @Test
    fun refusedLoginShowsServerMessageWithFirstFieldError() {
        val login = open()
        login.logIn("rina@example.com", "salah")
        // Polled until the dialog shows; the message joins a fixed prefix with the first field
        // error the stub returns.
        assertEquals("Login gagal: Kata sandi salah.", latestDialogMessage())
        assertNull(SessionManager(app).authToken)
    }

    @Test
    fun linkIsReducedToCodeAndOpensNetworkCheckWithTaskExtras() {
        val login = open()
        // A full portal link is typed; code entry reduces it to its code parameter.
        login.enterCode("https://exam-portal.example/portal-tes?code=PSI-STABIL")

        val intent = nextStarted(login)
        assertEquals("PSI-STABIL", login.findViewById<android.widget.EditText>(R.id.etTestCode).text.toString())
        assertEquals(NetworkCheckActivity::class.java.name, intent.component?.className)
        assertEquals("PSI-STABIL", intent.getStringExtra("extra_code"))
        assertEquals("Tes Kepribadian Dasar", intent.getStringExtra("extra_task_name"))
        assertEquals(101L, intent.getLongExtra("extra_task_id", 0))
        // Speed, ping and URL come from the network specs the stub returns for this code.
        assertEquals(1.5, intent.getDoubleExtra("extra_min_speed", 0.0), 0.0)
        assertEquals(250, intent.getIntExtra("extra_max_ping", 0))
        assertTrue(intent.getStringExtra("extra_action_url")!!.endsWith("portal-tes?code=PSI-STABIL"))
    }

    @Test
    fun emptyCodeMarksFieldAndUnknownCodeShowsServerMessage() {
        val login = open()
        // Spaces alone count as an empty code and mark the field.
        login.enterCode("  ")
        assertNotNull(login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilTestCode).error)

        login.enterCode("TIDAK-ADA")
        assertEquals("Kode asesmen tidak ditemukan atau sudah tidak berlaku.", latestDialogMessage())
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun taskWithNetworkCheckOffOpensExamDirectly() {
        val login = open()
        // This code's task has the network check turned off, so verification opens the exam
        // directly.
        login.enterCode("PSI-LANGSUNG")

        val intent = nextStarted(login)
        assertEquals(ExamActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getStringExtra("extra_exam_url")!!.endsWith("portal-tes?code=PSI-LANGSUNG"))
    }

    @Test
    fun scannedQrLinkIsVerifiedLikeTypedCode() {
        val login = open()
        login.findViewById<View>(R.id.btnTabCode).performClick()
        login.findViewById<View>(R.id.btnScanQr).performClick()
        // The scan is started for a result; its request intent is kept so it can be answered
        // below.
        val scan = shadowOf(login).nextStartedActivityForResult
        assertEquals(Intents.Scan.ACTION, shadowOf(login).nextStartedActivity.action)

        val result = Intent().putExtra(Intents.Scan.RESULT, "https://exam-portal.example/portal-tes?code=PSI-VISUAL")
        // Delivers a scanned link as the scanner's result for that request.
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, result)

        val intent = nextStarted(login)
        assertEquals(NetworkCheckActivity::class.java.name, intent.component?.className)
        assertEquals("PSI-VISUAL", intent.getStringExtra("extra_code"))
        // The field shows the reduced code, never the raw link.
        assertFalse(login.findViewById<android.widget.EditText>(R.id.etTestCode).text.contains("http"))
    }
}
