package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

/**
 * The task that a test code opens. networkSpecs and appConfig may be absent; callers then fall
 * back to their own defaults.
 */
data class VerifyCodeResponseData(
    @SerializedName("task_id")       val taskId: Long,
    @SerializedName("name")          val name: String,
    @SerializedName("action_url")    val actionUrl: String?,
    @SerializedName("test_count")    val testCount: Int,
    @SerializedName("network_specs") val networkSpecs: TaskNetworkSpecs?,
    @SerializedName("app_config")    val appConfig: AppConfigData?,
)
