/*
 * Body for an SSO-link request naming a task by id, by code or both.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

data class SsoRequest(
    @SerializedName("task_id") val taskId: Long? = null,
    @SerializedName("code") val code: String? = null
)
