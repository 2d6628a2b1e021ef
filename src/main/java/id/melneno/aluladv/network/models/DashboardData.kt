/*
 * Dashboard payload combining the user, the assigned tasks and the task counts.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Any of the three parts is null when its key is absent.
 */
data class DashboardData(
    @SerializedName("user") val user: UserData?,
    @SerializedName("assigned_tasks") val assignedTasks: List<TaskItemData>?,
    @SerializedName("summary") val summary: DashboardSummary?
)
