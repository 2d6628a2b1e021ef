/*
 * Tests ExamActivity by calling the WebView's recorded clients directly through Robolectric
 * shadows, so no page is really loaded. It covers progress updates, main-frame versus sub-resource
 * errors with Retry, and both paths of the back button.
 */
package id.melneno.aluladv

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ExamActivityTest : AppTest() {

    private val examUrl = "http://127.0.0.1/portal-tes?code=PSI-STABIL"

    private fun open(): ExamActivity = Robolectric.buildActivity(
        ExamActivity::class.java,
        Intent().putExtra("extra_exam_url", examUrl).putExtra("extra_task_name", "Tes Kepribadian Dasar"),
    ).setup().get()

    @Test
    fun loadsExamUrlWithProgress() {
        val exam = open()
        val webView = exam.findViewById<WebView>(R.id.examWebView)
        // The shadow records the last URL passed to loadUrl, which must be the extra unchanged.
        assertEquals(examUrl, shadowOf(webView).lastLoadedUrl)

        val progress = exam.findViewById<ProgressBar>(R.id.examProgressBar)
        // Calls the activity's chrome client as the WebView would during loading.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
        assertEquals(40, progress.progress)
        assertEquals(View.VISIBLE, progress.visibility)
        // At 100 the load is complete and the bar is hidden.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun pageLoadErrorShowsPanelAndRetryReloads() {
        val exam = open()
        val webView = exam.findViewById<WebView>(R.id.examWebView)
        val panel = exam.findViewById<View>(R.id.layoutError)
        assertEquals(View.GONE, panel.visibility)

        // A sub-resource failure must leave the panel hidden.
        shadowOf(webView).webViewClient.onReceivedError(webView, request(mainFrame = false), error())
        assertEquals(View.GONE, panel.visibility)
        shadowOf(webView).webViewClient.onReceivedError(webView, request(mainFrame = true), error())
        assertEquals(View.VISIBLE, panel.visibility)

        exam.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.VISIBLE, webView.visibility)
        // Exactly one reload, from the Retry click.
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun backGoesBackInPageElseAsksToLeave() {
        val exam = open()
        val webView = exam.findViewById<WebView>(R.id.examWebView)
        shadowOf(webView).setCanGoBack(true)
        // With page history present, back navigates within the page and opens no dialog.
        @Suppress("DEPRECATION") exam.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertNull(ShadowDialog.getLatestDialog())

        shadowOf(webView).setCanGoBack(false)
        // Without history, back shows the exit confirmation dialog.
        @Suppress("DEPRECATION") exam.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming finishes the activity; the check is polled in case the click is handled
        // through the looper.
        idleUntil { exam.isFinishing }
    }

    /**
     * Minimal request: the activity's error handling reads only isForMainFrame, and the other
     * members just satisfy the interface.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(examUrl)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A DNS failure; the activity reads neither its code nor its text and only needs some error.
     */
    private fun error() = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
    }
}
