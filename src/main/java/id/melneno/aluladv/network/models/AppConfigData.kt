/*
 * Server-controlled switches and texts for the testee app, read from the app-config reply.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses. An
 * absent flag stays true and an absent text stays null.
 */
data class AppConfigData(
    @SerializedName("network_check_enabled") val networkCheckEnabled: Boolean = true,
    @SerializedName("network_warning_enabled") val networkWarningEnabled: Boolean = true,
    @SerializedName("offline_exam_enabled") val offlineExamEnabled: Boolean = true,
    @SerializedName("emergency_wa_enabled") val emergencyWaEnabled: Boolean = true,
    @SerializedName("emergency_wa_number") val emergencyWaNumber: String? = null,
    @SerializedName("footer_text") val footerText: String? = null,
    @SerializedName("app_name") val appName: String? = null,
)
