/*
 * Task counts shown on the dashboard: total, active and completed.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

/**
 * These fields have no defaults, so an absent count stays 0.
 */
data class DashboardSummary(
    @SerializedName("total_tasks") val totalTasks: Int,
    @SerializedName("active_tasks") val activeTasks: Int,
    @SerializedName("completed_tasks") val completedTasks: Int
)
