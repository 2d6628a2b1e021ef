/*
 * Drives the sign-in screen, with two tabs: account login by email and password, and entry of an
 * assessment code typed in or read from a QR scan. Account login saves the returned token, tries
 * to store the user's profile from the dashboard call, then opens the dashboard and closes this
 * screen. Code verification sends either to the network-check screen or straight to the exam
 * screen, depending on a flag in the server's reply. Each network call runs in lifecycleScope, and
 * setLoading brackets it so the three action buttons stay disabled while a request is in flight.
 */
package id.melneno.aluladv

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import id.melneno.aluladv.databinding.ActivityLoginBinding
import id.melneno.aluladv.network.ApiClient
import id.melneno.aluladv.network.models.LoginRequest
import id.melneno.aluladv.network.models.VerifyCodeRequest
import id.melneno.aluladv.utils.NetworkUtils
import id.melneno.aluladv.utils.SessionManager
import id.melneno.aluladv.utils.UrlParserUtils
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    internal lateinit var sessionManager: SessionManager

    // QR Scan Launcher for Modern ZXing
    private val qrScanLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null && result.contents.isNotBlank()) {
            val url = result.contents
            val rawCode = UrlParserUtils.extractTestCode(url)
            binding.etTestCode.setText(rawCode)
            // Langsung verifikasi secara otomatis
            performCodeVerification(rawCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be created before any click listener can fire, because the login and dashboard
        // paths write to it.
        sessionManager = SessionManager(this)

        // setupTabs only wires the clicks and never calls switchTab, so the first visible tab
        // comes from the layout.
        setupTabs()
        setupListeners()
        loadAppBrandingConfig()
    }

    /**
     * Fire-and-forget: a failed call, a non-success response or a blank footerText all leave the
     * layout's own footer text in place.
     */
    private fun loadAppBrandingConfig() {
        lifecycleScope.launch {
            try {
                val response = ApiClient.service.getAppConfig()
                if (response.isSuccessful) {
                    val footerText = response.body()?.data?.footerText
                    if (!footerText.isNullOrBlank()) {
                        binding.tvFooterText.text = footerText
                    }
                }
            } catch (e: Exception) {
                // Pertahankan teks default offline apabila koneksi gagal
            }
        }
    }

    private fun setupTabs() {
        binding.btnTabAccount.setOnClickListener {
            switchTab(0)
        }
        binding.btnTabCode.setOnClickListener {
            switchTab(1)
        }
    }

    /**
     * Position 0 selects the account tab; any other value selects the code tab. Each branch resets
     * both buttons, so repeated taps on the same tab leave the same state.
     */
    private fun switchTab(position: Int) {
        if (position == 0) {
            // Aktifkan tab Login Akun
            binding.btnTabAccount.setBackgroundResource(R.drawable.bg_tab_pill_selected)
            binding.btnTabAccount.setTextColor(ContextCompat.getColor(this, R.color.primary))
            binding.btnTabAccount.setTypeface(null, Typeface.BOLD)

            // Nonaktifkan tab Entri Kode
            binding.btnTabCode.setBackgroundColor(Color.TRANSPARENT)
            binding.btnTabCode.setTextColor(Color.parseColor("#64748B"))
            binding.btnTabCode.setTypeface(null, Typeface.NORMAL)

            binding.layoutAccountLogin.visibility = View.VISIBLE
            binding.layoutCodeEntry.visibility = View.GONE

            binding.tvHeaderTitle.text = getString(R.string.title_login)
            binding.tvHeaderSubtitle.text = getString(R.string.subtitle_account_login)
        } else {
            // Aktifkan tab Entri Kode
            binding.btnTabCode.setBackgroundResource(R.drawable.bg_tab_pill_selected)
            binding.btnTabCode.setTextColor(ContextCompat.getColor(this, R.color.primary))
            binding.btnTabCode.setTypeface(null, Typeface.BOLD)

            // Nonaktifkan tab Login Akun
            binding.btnTabAccount.setBackgroundColor(Color.TRANSPARENT)
            binding.btnTabAccount.setTextColor(Color.parseColor("#64748B"))
            binding.btnTabAccount.setTypeface(null, Typeface.NORMAL)

            binding.layoutAccountLogin.visibility = View.GONE
            binding.layoutCodeEntry.visibility = View.VISIBLE

            binding.tvHeaderTitle.text = getString(R.string.title_portal)
            binding.tvHeaderSubtitle.text = getString(R.string.subtitle_code_login)
        }
    }

    private fun setupListeners() {
        binding.btnLogin.setOnClickListener {
            performAccountLogin()
        }

        binding.btnScanQr.setOnClickListener {
            val options = ScanOptions()
            options.setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            options.setPrompt("Arahkan kamera ke QR Code Asesmen (Web / Cetak)")
            options.setCameraId(0)
            options.setBeepEnabled(true)
            options.setBarcodeImageEnabled(false)
            options.setOrientationLocked(false)
            qrScanLauncher.launch(options)
        }

        binding.btnVerifyCode.setOnClickListener {
            performCodeVerification()
        }
    }

    private fun performAccountLogin() {
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        // Fields are checked in order and the method returns at the first empty one, so a missing
        // password is only flagged once the email is filled. A passing field has its old error
        // cleared. The password is trimmed too, so a password of only spaces counts as empty.
        if (email.isEmpty()) {
            binding.tilEmail.error = "Email wajib diisi"
            return
        } else {
            binding.tilEmail.error = null
        }

        if (password.isEmpty()) {
            binding.tilPassword.error = "Kata sandi wajib diisi"
            return
        } else {
            binding.tilPassword.error = null
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Tidak ada koneksi internet", Toast.LENGTH_SHORT).show()
            return
        }

        // Disables the buttons before the coroutine starts, so a second tap cannot send a
        // duplicate request.
        setLoading(true)

        lifecycleScope.launch {
            try {
                val requestBody = LoginRequest(email, password)
                val response = ApiClient.service.login(requestBody)

                // Loading ends as soon as the login reply arrives. On success the buttons are
                // re-enabled while fetchDashboardAndNavigate is still running.
                setLoading(false)
                // A successful HTTP status is not enough. Without an accessToken the flow falls
                // through to the error dialog.
                if (response.isSuccessful && response.body()?.data?.accessToken != null) {
                    val token = response.body()!!.data!!.accessToken!!
                    sessionManager.saveAuthToken(token)

                    // Refresh Dashboard to get user info name and save it
                    fetchDashboardAndNavigate(token)
                } else {
                    // Ambil pesan utama beserta pesan validasi pertama dari body error
                    var errorMessage = ""
                    val errorJson = response.errorBody()?.string()
                    try {
                        // An empty or non-JSON error body throws here; the catch leaves
                        // errorMessage blank so the fallback below applies. For example,
                        // {"message":"Invalid","data":{"email":["required"]}} gives "Invalid:
                        // required". Only the first key the iterator yields is used, and a
                        // non-array value is shown as its string form.
                        val errorObj = org.json.JSONObject(errorJson ?: "")
                        val mainMsg = errorObj.optString("message", "")
                        if (mainMsg.isNotBlank()) {
                            val errorsMap = errorObj.optJSONObject("data")
                            if (errorsMap != null && errorsMap.length() > 0) {
                                val firstKey = errorsMap.keys().next()
                                val errList = errorsMap.optJSONArray(firstKey)
                                errorMessage = if (errList != null && errList.length() > 0) {
                                    "$mainMsg: ${errList.optString(0)}"
                                } else {
                                    "$mainMsg: ${errorsMap.optString(firstKey)}"
                                }
                            } else {
                                errorMessage = mainMsg
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                    if (errorMessage.isBlank()) {
                        // body() carries a message only when the status succeeded but no token
                        // came back. Otherwise the fixed default text is used.
                        errorMessage = response.body()?.message ?: "Email / Username atau kata sandi tidak valid."
                    }
                    MaterialAlertDialogBuilder(this@LoginActivity)
                        .setTitle("Gagal Masuk")
                        .setMessage(errorMessage)
                        .setPositiveButton("Coba Lagi", null)
                        .show()
                }
            } catch (e: Exception) {
                // Covers network and parsing exceptions from the login call. It runs before the
                // dialog so the buttons are usable again.
                setLoading(false)
                MaterialAlertDialogBuilder(this@LoginActivity)
                    .setTitle("Koneksi Gagal")
                    .setMessage("Gagal terhubung ke server: ${e.localizedMessage}")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    /**
     * Navigation happens whether or not the profile fetch works. User data is saved only when the
     * response holds a user, so a failure leaves just the token stored.
     */
    internal fun fetchDashboardAndNavigate(token: String) {
        lifecycleScope.launch {
            try {
                val response = ApiClient.service.getDashboard("Bearer $token")
                if (response.isSuccessful && response.body()?.data?.user != null) {
                    val user = response.body()!!.data!!.user!!
                    sessionManager.saveUserData(user.id, user.name, user.email)
                }
            } catch (e: Exception) {
                // Return default logic if background user fetch fails but login succeeded
            }
            // Move on to dashboard screen
            startActivity(Intent(this@LoginActivity, DashboardActivity::class.java))
            // Removes the login screen from the back stack, so Back from the dashboard does not
            // return here.
            finish()
        }
    }

    private fun performCodeVerification(directCode: String? = null) {
        // A scanned code takes precedence over the field. The value is cleaned again either way,
        // so a pasted link is reduced to its code. The field is then rewritten with the cleaned
        // value the user will see.
        val rawCode = directCode ?: binding.etTestCode.text.toString().trim()
        val cleanCode = UrlParserUtils.extractTestCode(rawCode)

        if (cleanCode.isEmpty()) {
            binding.tilTestCode.error = "Kode atau link asesmen wajib diisi"
            return
        } else {
            binding.tilTestCode.error = null
            binding.etTestCode.setText(cleanCode)
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Tidak ada koneksi internet", Toast.LENGTH_SHORT).show()
            return
        }

        setLoading(true)

        lifecycleScope.launch {
            try {
                val response = ApiClient.service.verifyCode(VerifyCodeRequest(cleanCode))
                setLoading(false)
                if (response.isSuccessful && response.body()?.data != null) {
                    val data = response.body()!!.data!!
                    // When the server gives no actionUrl, a portal URL is built from the cleaned
                    // code.
                    val actionUrl = data.actionUrl ?: "https://exam-portal.example/portal-tes?code=$cleanCode"
                    // Both flags default to true when appConfig or a flag is missing, so the
                    // network check is skipped only when the server explicitly disables it.
                    val enableGatekeeper = data.appConfig?.networkCheckEnabled ?: true
                    val enableWarningModal = data.appConfig?.networkWarningEnabled ?: true

                    // Neither branch calls finish, so Back from the next screen returns here with
                    // the code still in the field.
                    if (!enableGatekeeper) {
                        // Fitur satpam jaringan dimatikan oleh konfigurasi dari Backend
                        val intent = Intent(this@LoginActivity, ExamActivity::class.java).apply {
                            putExtra("extra_exam_url", actionUrl)
                            putExtra("extra_task_id", data.taskId)
                            putExtra("extra_task_name", data.name)
                        }
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@LoginActivity, NetworkCheckActivity::class.java).apply {
                            putExtra("extra_code", cleanCode)
                            putExtra("extra_task_id", data.taskId)
                            putExtra("extra_task_name", data.name)
                            putExtra("extra_action_url", actionUrl)
                            putExtra("extra_test_count", data.testCount)
                            // The three network specs fall back to fixed defaults when
                            // networkSpecs or a single field is absent, so the check screen always
                            // gets a value.
                            putExtra("extra_estimated_mb", data.networkSpecs?.estimatedSizeMb ?: 4.5)
                            putExtra("extra_min_speed", data.networkSpecs?.minRecommendedSpeedMbps ?: 2.0)
                            putExtra("extra_max_ping", data.networkSpecs?.maxRecommendedPingMs ?: 250)
                            putExtra("extra_warning_enabled", enableWarningModal)
                        }
                        startActivity(intent)
                    }
                } else {
                    // Tangkap pesan langsung dari backend
                    var errorMessage = ""
                    val errorStr = response.errorBody()?.string()
                    try {
                        // Unlike account login, only the top-level message is read here; per-field
                        // validation details are not shown.
                        val errorObj = org.json.JSONObject(errorStr ?: "")
                        errorMessage = errorObj.optString("message", "")
                    } catch (e: Exception) {
                        // ignore parsing error
                    }
                    if (errorMessage.isBlank()) {
                        errorMessage = response.body()?.message ?: "Kode asesmen tidak valid atau sudah berakhir."
                    }
                    MaterialAlertDialogBuilder(this@LoginActivity)
                        .setTitle("Informasi Sesi Tes")
                        .setMessage(errorMessage)
                        .setPositiveButton("Mengerti", null)
                        .show()
                }
            } catch (e: Exception) {
                // Exceptions from the verification call end in a long toast instead of a dialog,
                // after the buttons are re-enabled.
                setLoading(false)
                Toast.makeText(this@LoginActivity, "Terjadi kesalahan: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Only the three action buttons are toggled. The tab buttons and the input fields stay usable
     * while loading.
     */
    internal fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !isLoading
        binding.btnScanQr.isEnabled = !isLoading
        binding.btnVerifyCode.isEnabled = !isLoading
    }
}
