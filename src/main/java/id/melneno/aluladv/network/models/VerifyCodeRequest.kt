/*
 * Body that sends a test code for checking, under JSON key "code".
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

data class VerifyCodeRequest(
    @SerializedName("code") val code: String
)
