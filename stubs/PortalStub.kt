/*
 * Stand-in for the assessment portal's REST API, which can't be had here. It is not the portal:
 * a small working backend on okhttp's MockWebServer, bound to 127.0.0.1, that serves the endpoints
 * the app's ApiService calls under /api/v1/, worked out from each request and from the users, tasks
 * and app config in portal-data.json. Replies use the portal's envelope (status, message, data).
 */
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.time.OffsetDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Serves JSON replies on a local MockWebServer. dispatch picks a handler from the request method
 * plus the path left after /api/v1/, answers anything else with a 404 envelope, and delays the
 * headers of every reply by latencyMs. Login matches the email against the loaded users ignoring
 * case and the password exactly, then stores a random UUID token in sessions. withUser looks up
 * the Bearer token there, and only a known token reaches the dashboard, SSO and logout handlers,
 * with logout removing the token. Tasks are found by their code ignoring case, and exam links are
 * built from the request's own host. shared builds one instance per JVM from portal-data.json,
 * starts it and sets the base-URL system property.
 */
class PortalStub(private val data: JsonObject) : Dispatcher() {

    private val server = MockWebServer()
    private val sessions = ConcurrentHashMap<String, JsonObject>() // bearer token -> user

    /** Simulated link latency, added before every reply. */
    @Volatile
    var latencyMs = 0L

    val baseUrl: String get() = "http://127.0.0.1:${server.port}/api/v1/"

    fun start(): PortalStub {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/api/v1/")
        val reply = when ("${request.method} $path") {
            "POST login" -> login(body(request))
            "POST testee/verify-code" -> verifyCode(body(request), request)
            "GET testee/dashboard" -> withUser(request) { dashboard(it, request) }
            "GET testee/app-config" -> ok("OK", data["app_config"])
            "GET testee/ping" -> json(200, JsonObject().apply {
                addProperty("status", "ok")
                addProperty("timestamp", System.currentTimeMillis() / 1000)
                addProperty("server_time", OffsetDateTime.now().toString())
            })
            "POST testee/sso-link" -> withUser(request) { ssoLink(it, body(request), request) }
            "GET logout" -> withUser(request) {
                sessions.remove(token(request))
                ok("Berhasil keluar", JsonObject())
            }
            "GET testee/speed-test-chunk" -> MockResponse()
                .setHeader("Content-Type", "application/octet-stream")
                .setBody(Buffer().write(ByteArray(data["speed_test_chunk_bytes"].asInt)))
            else -> error(404, "Endpoint tidak ditemukan", null)
        }
        return reply.setHeadersDelay(latencyMs, TimeUnit.MILLISECONDS)
    }

    private fun login(body: JsonObject): MockResponse {
        val email = body.text("email")
        val password = body.text("password")
        val missing = JsonObject()
        if (email.isEmpty()) missing.add("email", messages("Email wajib diisi."))
        if (password.isEmpty()) missing.add("password", messages("Kata sandi wajib diisi."))
        if (missing.size() > 0) return error(422, "Data login tidak lengkap", missing)

        val user = users().firstOrNull { it.text("email").equals(email, ignoreCase = true) }
            ?: return error(401, "Login gagal", JsonObject().apply { add("email", messages("Akun tidak terdaftar.")) })
        if (user.text("password") != password) {
            return error(401, "Login gagal", JsonObject().apply { add("password", messages("Kata sandi salah.")) })
        }
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        return ok("Login berhasil", JsonObject().apply { addProperty("access_token", token) })
    }

    private fun verifyCode(body: JsonObject, request: RecordedRequest): MockResponse {
        val task = task(body.text("code"))
            ?: return error(404, "Kode asesmen tidak ditemukan atau sudah tidak berlaku.", null)
        return ok("Kode valid", JsonObject().apply {
            add("task_id", task["task_id"])
            add("name", task["name"])
            addProperty("action_url", examUrl(task, request))
            add("test_count", task["test_count"])
            task.getAsJsonObject("network_specs")?.let { specs ->
                add("network_specs", specs.deepCopy().apply {
                    add("task_id", task["task_id"])
                    add("task_name", task["name"])
                    add("test_count", task["test_count"])
                })
            }
            add("app_config", task["app_config"] ?: data["app_config"])
        })
    }

    private fun dashboard(user: JsonObject, request: RecordedRequest): MockResponse {
        val tasks = JsonArray()
        userTasks(user).forEach { task ->
            tasks.add(task.deepCopy().apply {
                remove("network_specs")
                remove("app_config")
                addProperty("participant_id", user["id"].asLong * 1000 + task["task_id"].asLong)
                addProperty("enable_camera", false)
                addProperty("action_url", examUrl(task, request))
            })
        }
        val profile = user.deepCopy().apply {
            remove("password")
            remove("tasks")
            add("avatar_url", null)
        }
        return ok("OK", JsonObject().apply {
            add("user", profile)
            add("assigned_tasks", tasks)
            add("summary", JsonObject().apply {
                addProperty("total_tasks", tasks.size())
                addProperty("active_tasks", tasks.count { it.asJsonObject["can_join"].asBoolean })
                addProperty("completed_tasks", tasks.count {
                    it.asJsonObject["completed_count"].asInt >= it.asJsonObject["test_count"].asInt
                })
            })
        })
    }

    private fun ssoLink(user: JsonObject, body: JsonObject, request: RecordedRequest): MockResponse {
        val task = userTasks(user).firstOrNull {
            it["task_id"].asString == body.text("task_id") || it.text("code") == body.text("code")
        } ?: return error(404, "Tugas tidak ditemukan untuk akun ini.", null)
        val ssoToken = UUID.randomUUID().toString()
        val target = examUrl(task, request)
        return ok("OK", JsonObject().apply {
            addProperty("sso_token", ssoToken)
            addProperty("sso_url", "${root(request)}sso/login?token=$ssoToken&redirect=${task.text("code")}")
            addProperty("target_url", target)
        })
    }

    private fun withUser(request: RecordedRequest, reply: (JsonObject) -> MockResponse): MockResponse {
        val user = token(request)?.let { sessions[it] } ?: return error(401, "Unauthenticated.", null)
        return reply(user)
    }

    private fun token(request: RecordedRequest): String? =
        request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()

    private fun users(): List<JsonObject> = data.getAsJsonArray("users").map { it.asJsonObject }

    private fun task(code: String): JsonObject? =
        data.getAsJsonArray("tasks").map { it.asJsonObject }.firstOrNull { it.text("code").equals(code, ignoreCase = true) }

    private fun userTasks(user: JsonObject): List<JsonObject> =
        user.getAsJsonArray("tasks").mapNotNull { task(it.asString) }

    private fun root(request: RecordedRequest): String = request.requestUrl!!.resolve("/").toString()

    private fun examUrl(task: JsonObject, request: RecordedRequest) = "${root(request)}portal-tes?code=${task.text("code")}"

    private fun body(request: RecordedRequest): JsonObject =
        runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrElse { JsonObject() }

    private fun JsonObject.text(key: String): String =
        get(key)?.takeUnless { it.isJsonNull }?.asString?.trim() ?: ""

    private fun messages(vararg texts: String) = JsonArray().apply { texts.forEach { add(it) } }

    private fun ok(message: String, payload: JsonElement?) = envelope(200, "success", message, payload)

    private fun error(code: Int, message: String, payload: JsonElement?) = envelope(code, "error", message, payload)

    private fun envelope(code: Int, status: String, message: String, payload: JsonElement?) =
        json(code, JsonObject().apply {
            addProperty("status", status)
            addProperty("message", message)
            add("data", payload)
        })

    private fun json(code: Int, body: JsonObject) = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(GSON.toJson(body))

    companion object {
        private val GSON = GsonBuilder().serializeNulls().create()

        /** The property that points the app's ApiClient at another backend. */
        const val BASE_URL_PROPERTY = "aluladv.api.base.url"

        /**
         * One stand-in for the whole JVM, started on first use with the data in portal-data.json,
         * and the app pointed at it (ApiClient reads the setting once).
         */
        val shared: PortalStub by lazy {
            val text = PortalStub::class.java.getResource("/portal-data.json")!!.readText()
            PortalStub(JsonParser.parseString(text).asJsonObject).start().also {
                System.setProperty(BASE_URL_PROPERTY, it.baseUrl)
            }
        }
    }
}
