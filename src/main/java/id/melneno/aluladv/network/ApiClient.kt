package id.melneno.aluladv.network

import id.melneno.aluladv.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit service of the app. The system property "aluladv.api.base.url", when set,
 * replaces BuildConfig.API_BASE_URL (for example to reach a local backend); it is read once, on
 * first use.
 */
object ApiClient {

    val service: ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("aluladv.api.base.url") ?: BuildConfig.API_BASE_URL)
        .client(OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
