/*
 * Shows the signed-in user's assigned assessment tasks and offers two ways into a test, both of
 * which hand off to NetworkCheckActivity. onCreate and onResume both call loadDashboardData. That
 * method fetches the dashboard with the stored bearer token, refreshes the cached name and email,
 * and rebuilds the task list. A missing token or a 401 reply clears the session and returns to
 * LoginActivity. Starting a listed task first asks for an SSO link, while a typed code is verified
 * first; either path passes the task and a launch URL as intent extras. Every path reads the token
 * from SessionManager.
 */
package id.melneno.aluladv

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import id.melneno.aluladv.databinding.ActivityDashboardBinding
import id.melneno.aluladv.databinding.ItemAssessmentTaskBinding
import id.melneno.aluladv.network.ApiClient
import id.melneno.aluladv.network.models.SsoRequest
import id.melneno.aluladv.network.models.TaskItemData
import id.melneno.aluladv.network.models.VerifyCodeRequest
import id.melneno.aluladv.utils.NetworkUtils
import id.melneno.aluladv.utils.SessionManager
import id.melneno.aluladv.utils.UrlParserUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding
    private lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        sessionManager = SessionManager(this)

        setupUI()
        setupListeners()
        // onResume always follows onCreate, so the first display of this screen sends the
        // dashboard request twice.
        loadDashboardData()
    }

    override fun onResume() {
        super.onResume()
        // Reload data when resuming
        loadDashboardData()
    }

    private fun setupUI() {
        // Cached values show at once and are replaced only when the dashboard response carries a
        // user object.
        binding.tvUserName.text = sessionManager.userName
        binding.tvUserEmail.text = sessionManager.userEmail

        // Configure swipe refresh colors
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener {
            loadDashboardData()
        }
    }

    private fun setupListeners() {
        binding.btnLogout.setOnClickListener {
            performLogout()
        }

        binding.btnSubmitCode.setOnClickListener {
            // The trimmed text may be a whole link rather than a bare code; submitDirectCode
            // reduces it with UrlParserUtils before verifying.
            val inputCode = binding.etDashboardCode.text.toString().trim()
            if (inputCode.isNotEmpty()) {
                submitDirectCode(inputCode)
            } else {
                Toast.makeText(this, "Masukkan kode asesmen terlebih dahulu", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadDashboardData() {
        val token = sessionManager.authToken
        // redirectToLogin finishes this activity, so the return keeps any request from starting
        // without a token.
        if (token.isNullOrBlank()) {
            redirectToLogin()
            return
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Pull-to-refresh may already have started the spinner, so it is stopped here before
            // giving up.
            binding.swipeRefresh.isRefreshing = false
            Toast.makeText(this, "Tidak ada koneksi internet", Toast.LENGTH_SHORT).show()
            return
        }

        binding.swipeRefresh.isRefreshing = true

        lifecycleScope.launch {
            try {
                val response = ApiClient.service.getDashboard("Bearer $token")
                // The spinner is stopped before the status is checked, so it clears for every HTTP
                // outcome; the catch block covers thrown errors.
                binding.swipeRefresh.isRefreshing = false

                if (response.isSuccessful) {
                    val dashboardData = response.body()?.data
                    if (dashboardData != null) {
                        // Update stored user data from the server
                        dashboardData.user?.let { userDto ->
                            sessionManager.saveUserData(userDto.id, userDto.name, userDto.email)
                            binding.tvUserName.text = userDto.name
                            binding.tvUserEmail.text = userDto.email
                        }

                        renderTasks(dashboardData.assignedTasks ?: emptyList())
                    }
                } else if (response.code() == 401) {
                    Toast.makeText(this@DashboardActivity, "Sesi telah berakhir. Silakan masuk kembali.", Toast.LENGTH_LONG).show()
                    sessionManager.clearSession()
                    redirectToLogin()
                }
            } catch (e: Exception) {
                binding.swipeRefresh.isRefreshing = false
                Toast.makeText(this@DashboardActivity, "Gagal memuat data: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun renderTasks(tasks: List<TaskItemData>) {
        // Clearing first keeps repeated loads from stacking duplicate cards; an empty list shows
        // only the placeholder.
        binding.layoutTasksContainer.removeAllViews()

        if (tasks.isEmpty()) {
            binding.layoutEmptyTasks.visibility = View.VISIBLE
            return
        }

        binding.layoutEmptyTasks.visibility = View.GONE
        
        for (task in tasks) {
            val taskBinding = ItemAssessmentTaskBinding.inflate(layoutInflater, binding.layoutTasksContainer, false)
            
            taskBinding.tvTaskClient.text = task.clientName ?: "Example Corp"
            taskBinding.tvTaskName.text = task.name
            taskBinding.tvTaskDesc.text = task.description ?: "Tes Psikologi Example Portal"
            taskBinding.tvTaskTime.text = task.startTimeHuman ?: "Waktu Bebas"
            // testCount is shown as-is, so a value of 3 reads "3 Modul Tes".
            taskBinding.tvTaskModuleCount.text = "${task.testCount} Modul Tes"
            taskBinding.tvTaskStatus.text = task.statusMessage ?: "Tersedia"
            
            // The server's canJoin flag alone decides the button state; a disabled button reuses
            // statusMessage as its label.
            if (task.canJoin) {
                taskBinding.btnStartTest.isEnabled = true
                taskBinding.btnStartTest.text = getString(R.string.btn_start_test)
                taskBinding.btnStartTest.setOnClickListener {
                    // Each card's lambda captures its own task, so a click opens the session for
                    // that card's id and name.
                    startExamSession(task.taskId, task.name)
                }
            } else {
                taskBinding.btnStartTest.isEnabled = false
                taskBinding.btnStartTest.text = task.statusMessage ?: "Tidak Tersedia"
            }

            binding.layoutTasksContainer.addView(taskBinding.root)
        }
    }

    private fun startExamSession(taskId: Long, taskName: String?) {
        val token = sessionManager.authToken ?: return

        // Open Network Check with the SSO link, or the portal URL as fallback.
        lifecycleScope.launch {
            // The default URL is built from the id, so task 42 gives .../portal-tes/42/init; it is
            // replaced only when the SSO call succeeds with non-null data.
            var ssoUrl = "https://portal.example/portal-tes/$taskId/init"
            
            try {
                val response = ApiClient.service.generateSsoLink("Bearer $token", SsoRequest(taskId))
                if (response.isSuccessful && response.body()?.data != null) {
                    // Errors from the SSO call are swallowed, so the network check opens in every
                    // case, with the fallback URL when needed.
                    ssoUrl = response.body()!!.data!!.ssoUrl
                }
            } catch (e: Exception) {
                // Proceed with fallback URL
            }

            val intent = Intent(this@DashboardActivity, NetworkCheckActivity::class.java).apply {
                putExtra("extra_task_id", taskId)
                putExtra("extra_task_name", taskName)
                putExtra("extra_action_url", ssoUrl)
            }
            startActivity(intent)
        }
    }

    private fun submitDirectCode(rawInput: String) {
        val extractedCode = UrlParserUtils.extractTestCode(rawInput)
        // The box is rewritten with the extracted code so the user sees exactly what is being
        // verified.
        binding.etDashboardCode.setText(extractedCode)

        lifecycleScope.launch {
            try {
                // This request carries no bearer token, unlike the dashboard, SSO and logout
                // calls.
                val response = ApiClient.service.verifyCode(VerifyCodeRequest(extractedCode))
                if (response.isSuccessful && response.body()?.data != null) {
                    val verifyData = response.body()!!.data!!
                    // Without an actionUrl from the server, the code goes into the portal query
                    // string, e.g. code AB12 gives ?code=AB12.
                    val launchUrl = verifyData.actionUrl ?: "https://portal.example/portal-tes?code=$extractedCode"

                    // Proceed to Network Check diagnostics
                    val intent = Intent(this@DashboardActivity, NetworkCheckActivity::class.java).apply {
                        putExtra("extra_code", extractedCode)
                        putExtra("extra_task_id", verifyData.taskId)
                        putExtra("extra_task_name", verifyData.name)
                        putExtra("extra_action_url", launchUrl)
                        putExtra("extra_test_count", verifyData.testCount)
                        // These defaults, 4.5 MB, 2.0 Mbps and 250 ms, apply when networkSpecs or
                        // any one of its fields is null.
                        putExtra("extra_estimated_mb", verifyData.networkSpecs?.estimatedSizeMb ?: 4.5)
                        putExtra("extra_min_speed", verifyData.networkSpecs?.minRecommendedSpeedMbps ?: 2.0)
                        putExtra("extra_max_ping", verifyData.networkSpecs?.maxRecommendedPingMs ?: 250)
                    }
                    startActivity(intent)
                } else {
                    // A fixed message is used when the body or its message is null.
                    val errMsg = response.body()?.message ?: "Kode tidak valid"
                    Toast.makeText(this@DashboardActivity, errMsg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@DashboardActivity, "Terjadi kesalahan: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun performLogout() {
        val token = sessionManager.authToken
        // Server logout is fire-and-forget; the local session is cleared whatever its outcome,
        // including when offline. The call runs outside lifecycleScope, so finishing this screen
        // does not cancel it.
        if (!token.isNullOrBlank()) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    ApiClient.service.logout("Bearer $token")
                } catch (e: Exception) {
                    // Ignore errors on server-side logout
                }
            }
        }

        // The local session is cleared right after the background call is launched, without
        // waiting for it. The token was already copied into a local value, so that call still has
        // it.
        sessionManager.clearSession()
        redirectToLogin()
    }

    private fun redirectToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the whole task, so Back cannot return to the dashboard
        // or any screen below it. finish() ends this instance as well.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
