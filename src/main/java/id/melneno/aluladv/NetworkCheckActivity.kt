/*
 * Runs a network readiness check for an exam task, then opens ExamActivity. onCreate reads the
 * task and its thresholds from intent extras, fills the header and starts startNetworkDiagnostic.
 * That method checks connectivity, then runs one coroutine that may fetch task specs from the
 * server, measures latency, measures throughput and shows a verdict. The task fields and
 * thresholds are mutable fields shared by these steps. fetchTaskSpecs may overwrite them before
 * the measurements read them, so the order of steps inside the coroutine matters. The proceed
 * button stays disabled until a verdict is drawn.
 */
package id.melneno.aluladv

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import id.melneno.aluladv.databinding.ActivityNetworkCheckBinding
import id.melneno.aluladv.network.ApiClient
import id.melneno.aluladv.network.models.VerifyCodeRequest
import id.melneno.aluladv.utils.NetworkUtils
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkCheckActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNetworkCheckBinding

    /**
     * Empty when no extra is passed. It is sent to the verify endpoint and built into the fallback
     * portal URL.
     */
    private var taskCode: String = ""
    /**
     * The default text also serves as a marker: startNetworkDiagnostic compares against this exact
     * literal to decide whether the server specs still need fetching.
     */
    var taskName: String = "Asesmen Psikologi"
    /**
     * Blank means no destination is known yet. That triggers a spec fetch, and the proceed handler
     * then falls back to the portal URL.
     */
    private var actionUrl: String = ""

    // Thresholds & Payload metadata
    var estimatedPayloadMb: Double = 3.5
    /**
     * Used twice: as the lower bound of the "Memadai" speed label in measureThroughput and as the
     * speed threshold in calculateVerdict.
     */
    var minRequiredSpeedMbps: Double = 1.5
    /**
     * Only calculateVerdict reads this. The ping labels in measureLatency use fixed 100 and 250 ms
     * bands instead.
     */
    private var maxAllowedPingMs: Int = 250
    /**
     * When false, calculateVerdict skips all threshold grading and always shows the connected
     * verdict.
     */
    private var isWarningEnabled: Boolean = true
    /**
     * Holds the current diagnostic coroutine so a retry can cancel it.
     */
    private var diagnosticJob: Job? = null

    /**
     * Keys for the extras this screen reads. Callers must use the same names, or the defaults
     * below apply.
     */
    companion object {
        const val EXTRA_TASK_ID = "extra_task_id"
        const val EXTRA_CODE = "extra_code"
        const val EXTRA_TASK_NAME = "extra_task_name"
        const val EXTRA_ACTION_URL = "extra_action_url"
        const val EXTRA_ESTIMATED_MB = "extra_estimated_mb"
        const val EXTRA_MIN_SPEED = "extra_min_speed"
        const val EXTRA_MAX_PING = "extra_max_ping"
        const val EXTRA_WARNING_ENABLED = "extra_warning_enabled"
        const val EXTRA_TEST_COUNT = "extra_test_count"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetworkCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Retrieve passed parameters
        taskCode = intent.getStringExtra(EXTRA_CODE) ?: ""
        taskName = intent.getStringExtra(EXTRA_TASK_NAME) ?: "Asesmen Psikologi"
        actionUrl = intent.getStringExtra(EXTRA_ACTION_URL) ?: ""
        // These defaults match the field initializers, so a missing extra leaves the same value as
        // never setting it.
        estimatedPayloadMb = intent.getDoubleExtra(EXTRA_ESTIMATED_MB, 3.5)
        minRequiredSpeedMbps = intent.getDoubleExtra(EXTRA_MIN_SPEED, 1.5)
        maxAllowedPingMs = intent.getIntExtra(EXTRA_MAX_PING, 250)
        isWarningEnabled = intent.getBooleanExtra(EXTRA_WARNING_ENABLED, true)

        // The header is drawn from intent values first. fetchTaskSpecs may redraw it later with
        // server values.
        setupUI()
        setupListeners()

        // Start network checking
        startNetworkDiagnostic()
    }

    private fun setupUI() {
        binding.tvTaskName.text = taskName
        binding.tvTaskCode.text = "KODE: $taskCode"
        
        // The "#.##" pattern drops trailing zeros and keeps at most two decimals: 3.5 shows as
        // "3.5" and 3.456 as "3.46".
        binding.tvTaskPayloadSize.text = "Estimasi Aset: ${DecimalFormat("#.##").format(estimatedPayloadMb)} MB"
    }

    private fun setupListeners() {
        binding.btnRetryCheck.setOnClickListener {
            startNetworkDiagnostic()
        }

        binding.btnProceed.setOnClickListener {
            // Fall back to the portal URL built from the task code if no action URL is set
            val destUrl = if (actionUrl.isNotBlank()) {
                actionUrl
            } else {
                "https://exam-portal.example/portal-tes?code=$taskCode"
            }

            // The extra names here are literal strings, not the constants above. finish() removes
            // this screen, so Back from the exam does not return to it.
            val intent = Intent(this@NetworkCheckActivity, ExamActivity::class.java).apply {
                putExtra("extra_exam_url", destUrl)
                putExtra("extra_task_name", taskName)
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Either shows the offline state, or resets the readings and launches the fetch, ping,
     * download and verdict sequence on lifecycleScope.
     */
    private fun startNetworkDiagnostic() {
        // A retry replaces a run still in progress, so an older run cannot overwrite newer results.
        diagnosticJob?.cancel()
        // 1. Verify physical network availability
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Tidak ada koneksi internet", Toast.LENGTH_SHORT).show()
            // Returning here means no coroutine runs. The proceed button is disabled and older
            // ping and speed readings stay on screen.
            renderNoInternet()
            return
        }

        // Reset UI state
        binding.btnProceed.isEnabled = false
        binding.btnProceed.text = getString(R.string.btn_start_test)
        binding.tvPingStatus.text = "Menguji..."
        binding.tvSpeedStatus.text = "Menguji..."
        binding.tvPingValue.text = "-- ms"
        binding.tvSpeedValue.text = "-- Mbps"
        binding.tvVerdictTitle.text = "Menganalisis Kesiapan Jaringan..."
        binding.tvVerdictMessage.text = "Sedang mengukur latensi dan kecepatan download riil ke server exam-portal.example..."

        diagnosticJob = lifecycleScope.launch {
            // Load task parameters from the server if the URL is missing or the task name is still the default
            if (actionUrl.isBlank() || taskName == "Asesmen Psikologi") {
                fetchTaskSpecs()
            }

            // Step 2: Test Latency / Ping
            val pings = measureLatency()

            // Step 3: Download test & Speed measurement
            val speed = measureThroughput()

            // Step 4: Deliver Verdict
            calculateVerdict(pings, speed)
        }
    }

    /**
     * Fills the task name, URL and thresholds from the verify response. Any non-success response,
     * null body or exception leaves the current values as they are. If networkSpecs is null, only
     * the name and URL change.
     */
    private suspend fun fetchTaskSpecs() {
        try {
            val response = ApiClient.service.verifyCode(VerifyCodeRequest(taskCode))
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    taskName = data.name
                    // A null action URL still yields a non-blank URL built from the task code.
                    actionUrl = data.actionUrl ?: "https://exam-portal.example/portal-tes?code=$taskCode"
                    
                    data.networkSpecs?.let { specs ->
                        estimatedPayloadMb = specs.estimatedSizeMb
                        minRequiredSpeedMbps = specs.minRecommendedSpeedMbps
                        maxAllowedPingMs = specs.maxRecommendedPingMs
                    }

                    // Update header UI
                    withContext(Dispatchers.Main) {
                        binding.tvTaskName.text = taskName
                        binding.tvTaskPayloadSize.text = "Estimasi Aset: ${DecimalFormat("#.##").format(estimatedPayloadMb)} MB"
                    }
                }
            }
        } catch (e: Exception) {
            // Ignore - just use passed/default values
        }
    }

    /**
     * Times three ping calls on the IO dispatcher, records each one, then averages them. For
     * example, 80 ms, one exception (450) and one non-success response (skipped) average to 265,
     * which falls in the red band.
     */
    private suspend fun measureLatency(): Long {
        return withContext(Dispatchers.IO) {
            val pingResponses = mutableListOf<Long>()
            // Perform 3 requests
            for (i in 1..3) {
                try {
                    val start = System.currentTimeMillis()
                    val resp = ApiClient.service.ping()
                    val end = System.currentTimeMillis()
                    if (resp.isSuccessful) {
                        // A successful call that measures 0 ms counts as 1 ms. A non-success
                        // response adds no sample.
                        pingResponses.add(maxOf(1L, end - start))
                    }
                } catch (e: Exception) {
                    // Count a failed request as a 450 ms timeout
                    pingResponses.add(450L)
                }
                delay(150) // gentle pause
            }

            // The list is empty only when all three calls returned non-success responses. In that
            // case 300 ms is used.
            val avgPing = if (pingResponses.isNotEmpty()) {
                pingResponses.average().toLong()
            } else {
                300L
            }

            withContext(Dispatchers.Main) {
                binding.tvPingValue.text = "$avgPing ms"
                if (avgPing <= 100) {
                    binding.tvPingStatus.text = "Sangat Responsif"
                    binding.tvPingValue.setTextColor(Color.parseColor("#15803D")) // Green
                } else if (avgPing <= 250) {
                    binding.tvPingStatus.text = "Cukup Stabil"
                    binding.tvPingValue.setTextColor(Color.parseColor("#B45309")) // Amber
                } else {
                    binding.tvPingStatus.text = "Lambat / RTO"
                    binding.tvPingValue.setTextColor(Color.parseColor("#B91C1C")) // Red
                }
            }
            avgPing
        }
    }

    /**
     * Times one download and converts its size to megabits per second. The fallback is 2.0 when
     * the response fails or has no body, and 1.0 when an exception is thrown.
     */
    private suspend fun measureThroughput(): Double {
        return withContext(Dispatchers.IO) {
            var mbps = 2.0 // fallback default

            try {
                val startTime = System.currentTimeMillis()
                // Download a speed test chunk
                val response = ApiClient.service.downloadSpeedTestChunk()
                if (response.isSuccessful && response.body() != null) {
                    val bytes = response.body()!!.bytes()
                    val endTime = System.currentTimeMillis()

                    // The 50 ms floor caps the result. For example, 1,048,576 bytes in 2000 ms is
                    // 8 binary megabits over 2 s, giving 4 Mbps, while the same bytes in 10 ms
                    // count as 0.05 s and give 160 Mbps.
                    val durationSeconds = maxOf(0.05, (endTime - startTime) / 1000.0) // min 50ms duration
                    val bits = bytes.size * 8.0
                    val megabits = bits / (1024.0 * 1024.0)
                    mbps = megabits / durationSeconds
                }
            } catch (e: Exception) {
                mbps = 1.0 // assume degraded 1.0 Mbps speed if the download fails
            }

            withContext(Dispatchers.Main) {
                val fmt = DecimalFormat("#.#")
                binding.tvSpeedValue.text = "${fmt.format(mbps)} Mbps"
                // The green band starts at a fixed 5.0 Mbps. If minRequiredSpeedMbps is 5 or
                // higher, the amber band never applies.
                if (mbps >= 5.0) {
                    binding.tvSpeedStatus.text = "Cepat & Optimal"
                    binding.tvSpeedValue.setTextColor(Color.parseColor("#15803D")) // Green
                } else if (mbps >= minRequiredSpeedMbps) {
                    binding.tvSpeedStatus.text = "Memadai"
                    binding.tvSpeedValue.setTextColor(Color.parseColor("#B45309")) // Amber
                } else {
                    binding.tvSpeedStatus.text = "Di Bawah Standar"
                    binding.tvSpeedValue.setTextColor(Color.parseColor("#B91C1C")) // Red
                }
            }
            mbps
        }
    }

    /**
     * Runs on the main thread from the diagnostic coroutine. The speed is converted to megabytes
     * per second to estimate load time: 4 Mbps is 0.5 MB/s, so a 3.5 MB payload takes about 7
     * seconds. A speed of 0 uses 10 seconds.
     */
    private fun calculateVerdict(pingMs: Long, speedMbps: Double) {
        val fmt = DecimalFormat("#.#")
        val speedMBps = speedMbps / 8.0
        val loadTimeSec = if (speedMBps > 0) {
            estimatedPayloadMb / speedMBps
        } else {
            10.0
        }

        binding.tvEstimatedLoadTime.text = "Estimasi muat keseluruhan soal tes: ~${fmt.format(loadTimeSec)} detik"

        // If warning is disabled (silent check), bypass warning and show ready verdict
        if (!isWarningEnabled) {
            binding.cardRecommendation.setCardBackgroundColor(Color.parseColor("#ECFDF5"))
            binding.cardRecommendation.setStrokeColor(Color.parseColor("#A7F3D0"))
            binding.tvVerdictTitle.text = "Koneksi Terhubung"
            binding.tvVerdictTitle.setTextColor(Color.parseColor("#065F46"))
            binding.tvVerdictMessage.text = "Perangkat Anda telah terhubung ke server exam-portal.example. Silakan lanjutkan ke pengisian biodata & instruksi tes."
            binding.btnProceed.isEnabled = true
            binding.btnProceed.text = "Lanjut ke Pengisian Biodata & Ujian"
            return
        }

        val isSpeedOk = speedMbps >= minRequiredSpeedMbps
        val isPingOk = pingMs <= maxAllowedPingMs

        // There are three tiers. Optimal needs both configured thresholds. Fair needs only a fixed
        // 1.0 Mbps and 350 ms. For example, 1.2 Mbps with a 1.5 minimum and 200 ms ping is fair.
        // Every tier enables proceeding.
        if (isSpeedOk && isPingOk) {
            // Optimal
            binding.cardRecommendation.setCardBackgroundColor(Color.parseColor("#ECFDF5"))
            binding.cardRecommendation.setStrokeColor(Color.parseColor("#A7F3D0"))
            binding.tvVerdictTitle.text = "Koneksi Sangat Stabil & Siap Ujian"
            binding.tvVerdictTitle.setTextColor(Color.parseColor("#065F46"))
            binding.tvVerdictMessage.text = "Koneksi internet Anda memenuhi standar kelancaran ujian di exam-portal.example. Silakan lanjutkan ke pengisian biodata peserta."
            binding.btnProceed.isEnabled = true
        } else if (speedMbps >= 1.0 && pingMs <= 350) {
            // Fair / Warn but continue
            binding.cardRecommendation.setCardBackgroundColor(Color.parseColor("#FFFBEB"))
            binding.cardRecommendation.setStrokeColor(Color.parseColor("#FDE68A"))
            binding.tvVerdictTitle.text = "Koneksi Cukup Memadai"
            binding.tvVerdictTitle.setTextColor(Color.parseColor("#92400E"))
            binding.tvVerdictMessage.text = "Koneksi internet Anda cukup untuk mengikuti tes, namun disarankan untuk tidak membuka aplikasi lain atau streaming agar pengerjaan modul visual tetap lancar."
            binding.btnProceed.isEnabled = true
        } else {
            // Poor
            binding.cardRecommendation.setCardBackgroundColor(Color.parseColor("#FEF2F2"))
            binding.cardRecommendation.setStrokeColor(Color.parseColor("#FECACA"))
            binding.tvVerdictTitle.text = "Koneksi Tidak Stabil / Lambat"
            binding.tvVerdictTitle.setTextColor(Color.parseColor("#991B1B"))
            binding.tvVerdictMessage.text = "Kecepatan internet atau latensi berada di bawah rekomendasi minimal untuk tugas asesmen ini (${fmt.format(estimatedPayloadMb)} MB). Dikhawatirkan terjadi kendala saat memuat gambar soal. Sangat disarankan beralih ke Wi-Fi sebelum masuk ke biodata."
            
            // Allow user to proceed with explicit warning
            binding.btnProceed.isEnabled = true
            // Only the poor tier changes the button text. The other tiers keep the text set during
            // the reset in startNetworkDiagnostic.
            binding.btnProceed.text = "Tetap Lanjutkan (Koneksi Lambat)"
        }
    }

    /**
     * Paints the offline card and disables proceeding. The ping and speed fields are left as they
     * were.
     */
    private fun renderNoInternet() {
        binding.cardRecommendation.setCardBackgroundColor(Color.parseColor("#FEF2F2"))
        binding.cardRecommendation.setStrokeColor(Color.parseColor("#FECACA"))
        binding.tvVerdictTitle.text = "Tidak Ada Koneksi Internet"
        binding.tvVerdictTitle.setTextColor(Color.parseColor("#991B1B"))
        binding.tvVerdictMessage.text = "Perangkat Anda saat ini tidak terhubung ke jaringan internet. Periksa koneksi data seluler atau Wi-Fi Anda."
        binding.btnProceed.isEnabled = false
    }
}
