/*
 * Holds one task entry as Gson reads it from JSON. Each property is bound to the snake_case key in
 * its @SerializedName, not to its Kotlin name, so a property can be renamed freely but changing a
 * key string changes which JSON field is read.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties are the ones the model lets the server omit or send as null. taskId, name,
 * enableCamera, testCount, completedCount, canJoin and isExpired are declared non-null. Start,
 * finish and deadline stay raw strings next to separate human-readable strings, since nothing here
 * parses them.
 */
data class TaskItemData(
    @SerializedName("participant_id")      val participantId: Long?,
    @SerializedName("task_id")             val taskId: Long,
    @SerializedName("name")                val name: String,
    @SerializedName("code")                val code: String?,
    @SerializedName("description")         val description: String?,
    @SerializedName("start_time")          val startTime: String?,
    @SerializedName("start_time_human")    val startTimeHuman: String?,
    @SerializedName("finish_time")         val finishTime: String?,
    @SerializedName("finish_time_human")   val finishTimeHuman: String?,
    @SerializedName("deadline")            val deadline: String?,
    @SerializedName("waktu_tunggu")        val waktuTunggu: Int?,
    @SerializedName("enable_camera")       val enableCamera: Boolean,
    @SerializedName("proctoring_status")   val proctoringStatus: String?,
    @SerializedName("client_name")         val clientName: String?,
    @SerializedName("client_logo")         val clientLogo: String?,
    @SerializedName("test_count")          val testCount: Int,
    @SerializedName("completed_count")     val completedCount: Int,
    @SerializedName("can_join")            val canJoin: Boolean,
    @SerializedName("is_expired")          val isExpired: Boolean,
    @SerializedName("status_message")      val statusMessage: String?,
    @SerializedName("action_url")          val actionUrl: String?,
)
