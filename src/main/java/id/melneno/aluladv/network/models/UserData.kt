/*
 * Describes a user account that Gson reads from the JSON key in each @SerializedName.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

/**
 * id, name and email are declared non-null, while phone, userCode and avatarUrl may be null.
 */
data class UserData(
    @SerializedName("id")         val id: Long,
    @SerializedName("name")       val name: String,
    @SerializedName("email")      val email: String,
    @SerializedName("phone")      val phone: String?,
    @SerializedName("user_code")  val userCode: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
)
