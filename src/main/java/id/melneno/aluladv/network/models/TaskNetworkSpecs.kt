/*
 * Carries the size and connection figures the server sends for one task, which Gson maps from the
 * key in each @SerializedName.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is declared non-null. Size and speed are Doubles and ping is an Int, with units as
 * named in their keys.
 */
data class TaskNetworkSpecs(
    @SerializedName("task_id")                   val taskId: Long,
    @SerializedName("task_name")                 val taskName: String,
    @SerializedName("test_count")                val testCount: Int,
    @SerializedName("question_count")            val questionCount: Int,
    @SerializedName("visual_modules_count")      val visualModulesCount: Int,
    @SerializedName("estimated_size_mb")         val estimatedSizeMb: Double,
    @SerializedName("min_recommended_speed_mbps") val minRecommendedSpeedMbps: Double,
    @SerializedName("max_recommended_ping_ms")   val maxRecommendedPingMs: Int,
)
