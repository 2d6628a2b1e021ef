/*
 * Hosts an exam web page. onCreate inflates the layout, takes the title from the task-name extra
 * and configures the WebView. It then attaches a progress client and an error client and wires
 * Retry, and only after that loads the URL, so the first load already reports progress and
 * failures. showError swaps the error panel and the WebView. Back walks the page's own history
 * first and asks for confirmation only when no history is left.
 */
package id.melneno.aluladv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import id.melneno.aluladv.databinding.ActivityExamBinding

/**
 * Shows the exam page from "extra_exam_url" in a WebView, with a progress bar and an error panel
 * whose Retry reloads the page.
 */
class ExamActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener can fire; the callbacks and onBackPressed read it.
     */
    private lateinit var binding: ActivityExamBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra("extra_task_name")

        val webView = binding.examWebView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Appends the suffix to the WebView's default agent string instead of replacing it.
        webView.settings.userAgentString = "${webView.settings.userAgentString} ${BuildConfig.USER_AGENT_SUFFIX}"
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.examProgressBar.progress = newProgress
                // Progress runs from 0 to 100; for example, 40 keeps the bar shown and 100 hides
                // it.
                binding.examProgressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failed page shows the panel; a failed image or script inside it does not.
                if (request.isForMainFrame) showError(true)
            }
        }

        binding.layoutError.btnRetry.setOnClickListener {
            // Hides the panel first, so a new main-frame failure during the reload can show it
            // again.
            showError(false)
            webView.reload()
        }

        webView.loadUrl(intent.getStringExtra("extra_exam_url") ?: "")
    }

    private fun showError(visible: Boolean) {
        binding.layoutError.root.visibility = if (visible) View.VISIBLE else View.GONE
        // INVISIBLE, unlike GONE, keeps the WebView's place in the layout while it is hidden.
        binding.examWebView.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.examWebView.canGoBack()) {
            binding.examWebView.goBack()
            return
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_exit_title)
            .setMessage(R.string.dialog_exit_message)
            .setPositiveButton(R.string.dialog_exit_confirm) { _, _ -> finish() }
            .setNegativeButton(R.string.dialog_exit_cancel, null)
            .show()
    }
}
