package app.service.tasks

import app.lanrotro.phone.core.CallWatcher
import app.lanrotro.phone.core.Features
import app.lanrotro.phone.core.SearchAnswer
import app.lanrotro.phone.core.`ServerApi$AndroidVersion` as AndroidVersion
import app.lanrotro.phone.core.`ServerApi$AppVersion` as AppVersion
import app.lanrotro.phone.core.`ServerApi$Changes` as Changes
import app.lanrotro.phone.core.`ServerApi$ChunkReply` as ChunkReply
import app.lanrotro.phone.core.`ServerApi$CompRedeemed` as CompRedeemed
import app.lanrotro.phone.core.`ServerApi$Doc` as Doc
import app.lanrotro.phone.core.`ServerApi$Manifest` as Manifest
import app.lanrotro.phone.core.`ServerApi$PushAnswer` as PushAnswer
import app.lanrotro.phone.core.`ServerApi$Redeemed` as Redeemed
import app.lanrotro.phone.core.`ServerApi$UploadStatus` as UploadStatus
import app.lanrotro.phone.core.TranscriptDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * All app ↔ backend HTTP. Reads the server base and the stored device token from the
 * preferences of the [CallWatcher].
 */
class ServerApi(private val store: CallWatcher) {

    /**
     * The write timeout is longer than the read timeout so that slow uploads of large chunks don't
     * fail mid-send.
     */
    private val shortClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(180, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /**
     * Shares the connection pool of `shortClient` and only reads longer, up to ten minutes. It is
     * used for transcription, chunk uploads, content uploads and completions.
     */
    private val longClient: OkHttpClient = shortClient.newBuilder().readTimeout(600, TimeUnit.SECONDS).build()

    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /** The configured server base without trailing slashes, or the default one when none is set. */
    fun serverBase(): String = (store.prefs.getString("serverBase", "") ?: "").trim()
        .ifEmpty { "https://server.example" }.trimEnd('/')

    /** Which optional features this account gets. */
    suspend fun fetchMe(): Features =
        decodeAnswer<Features>(readBody(newRequest("/auth/me", auth = true).build(), longTimeout = false))

    /** Sync manifest of the content the server holds. */
    suspend fun fetchManifest(): Manifest =
        decodeAnswer<Manifest>(readBody(newRequest("/sync/content", auth = true).build(), longTimeout = false))

    /** One stored content document of a meeting. */
    suspend fun fetchDoc(meetingId: String, kind: String): Doc =
        decodeAnswer<Doc>(readBody(newRequest("/sync/content/$meetingId/$kind", auth = true).build(), longTimeout = false))

    /** Latest published app version, for the update notice. */
    suspend fun fetchAppVersion(): AndroidVersion? =
        decodeAnswer<AppVersion>(readBody(newRequest("/app/version", auth = false).build(), longTimeout = false)).android

    suspend fun search(query: String, limit: Int, offset: Int): SearchAnswer {
        // The query is form-encoded, so spaces become "+". `limit` and `offset` are sent as plain
        // decimal numbers.
        val path = "/search?q=" + URLEncoder.encode(query, "UTF-8") + "&limit=" + limit + "&offset=" + offset
        return decodeAnswer<SearchAnswer>(readBody(newRequest(path, auth = true).build(), longTimeout = false))
    }

    /** Changes after [since], at most [limit] of them. */
    suspend fun fetchChanges(since: Int, limit: Int = 500): Changes =
        decodeAnswer<Changes>(readBody(newRequest("/sync/changes?since=$since&limit=$limit", auth = true).build(), longTimeout = false))

    /** Asks the server to transcribe the uploaded session (auth; multipart). */
    suspend fun transcribe(sessionId: String, retention: String, diarization: Boolean): TranscriptDoc {
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("session_id", sessionId)
            .addFormDataPart("use_uploaded", "true")
            .addFormDataPart("me_name", "Me")
            .addFormDataPart("diarization", if (diarization) "true" else "false")
            .addFormDataPart("retention", retention)
        val req = newRequest("/transcribe", auth = true).method("POST", bodyBuilder.build()).build()
        return decodeAnswer<TranscriptDoc>(readBody(req, longTimeout = true))
    }

    /** Resumable upload: how much of the session the server has received. */
    suspend fun fetchUploadStatus(sessionId: String): Map<String, Int> {
        val req = newRequest("/upload/status?session_id=$sessionId", auth = true).build()
        return decodeAnswer<UploadStatus>(readBody(req, longTimeout = false)).received as Map<String, Int>
    }

    /** Resumable upload: sends one track segment starting at `offset`. Long-timeout client. */
    suspend fun uploadChunk(sessionId: String, trackName: String, offset: Long, bytes: ByteArray): Int {
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("session_id", sessionId)
            .addFormDataPart("track", trackName)
            .addFormDataPart("offset", offset.toString())
            .addFormDataPart("chunk", "chunk.bin", bytes.toRequestBody("application/octet-stream".toMediaType()))
        val req = newRequest("/upload/chunk", auth = true).method("POST", bodyBuilder.build()).build()
        val answer = decodeAnswer<ChunkReply>(readBody(req, longTimeout = true))
        return answer.received
    }

    /** Resumable upload: drops the session on the server; failures are ignored. */
    suspend fun abandonUpload(sessionId: String) {
        // Any failure is swallowed, HTTP errors included, so callers can abandon an upload without
        // handling errors.
        runCatching {
            val form = FormBody.Builder().add("session_id", sessionId).build()
            val req = newRequest("/upload/abandon", auth = true).method("POST", form).build()
            readBody(req, longTimeout = false)
        }
    }

    /** Redeems a sign-in code for a device token — no auth header. */
    suspend fun redeemCode(email: String, code: String, deviceName: String): Redeemed =
        decodeAnswer<Redeemed>(postForm("/auth/redeem", mapOf("email" to email, "code" to code, "device" to deviceName), auth = false))

    suspend fun postForm(path: String, fields: Map<String, String>, auth: Boolean): String {
        // Fields are added in the map's iteration order.
        val req = newRequest(path, auth).method("POST", encodeForm(fields)).build()
        return readBody(req, longTimeout = false)
    }

    /** The completion text may come in one of several fields of the answer. */
    suspend fun completeLlm(prompt: String, jsonOnly: Boolean): String {
        val req = newRequest("/llm/complete", auth = true)
            .method("POST", encodeForm(mapOf("prompt" to prompt, "max_tokens" to "3000", "json_only" to (if (jsonOnly) "true" else "false"))))
            .build()
        val body = readBody(req, longTimeout = true)
        // A body that is not a JSON object, or a listed field that holds an object or array, makes
        // `jsonPrimitive` throw. That ends the search at once, with no later key tried, and falls
        // through to the throw below. A JSON null field is skipped.
        runCatching {
            val obj = JsonConfig.json.parseToJsonElement(body).jsonObject
            for (key in listOf("text", "completion", "content", "result")) {
                val text = obj[key]?.jsonPrimitive?.contentOrNull
                if (text != null) {
                    // This non-local return leaves `completeLlm` from inside the inline
                    // `runCatching` lambda.
                    return text
                }
            }
        }
        // Code 0 marks a failure that did not come from an HTTP status, the same as an undecodable
        // answer.
        throw HttpStatusException("the language model gave no answer", 0)
    }

    /** Signs this device out on the server; failures are ignored. */
    suspend fun signOut() {
        runCatching {
            // An empty body with no media type is sent because OkHttp requires a body for POST.
            val req = newRequest("/auth/signout", auth = true).method("POST", ByteArray(0).toRequestBody(null)).build()
            readBody(req, longTimeout = false)
        }
    }

    /** Uploads one content document of a meeting; the answer is not read. */
    suspend fun putContent(meetingId: String, kind: String, bodyJson: String, device: String) {
        val body = buildJsonObject {
            // `bodyJson` is sent as a JSON string value, not as a nested object, so the server
            // receives it escaped.
            put("body", bodyJson)
            put("device", device)
        }.toString()
        val req = newRequest("/sync/content/$meetingId/$kind", auth = true).method("PUT", body.toRequestBody(jsonType)).build()
        // The answer is read only so that a non-2xx status still throws.
        readBody(req, longTimeout = true)
    }

    /** Pushes meetings to the server. */
    suspend fun pushSync(meetings: List<JsonElement>, device: String): PushAnswer {
        val body = buildJsonObject {
            put("meetings", JsonArray(meetings))
            put("device", device)
        }.toString()
        val req = newRequest("/sync/push", auth = true).method("POST", body.toRequestBody(jsonType)).build()
        return decodeAnswer<PushAnswer>(readBody(req, longTimeout = false))
    }

    /** Redeems a comp code for the signed-in account. */
    suspend fun redeemComp(code: String): CompRedeemed =
        decodeAnswer<CompRedeemed>(postForm("/account/redeem-comp", mapOf("code" to code), auth = true))

    /** Builds a request to the server; with [auth] the stored device token goes along as bearer. */
    internal fun newRequest(path: String, auth: Boolean): Request.Builder {
        val b = Request.Builder().url(serverBase() + path)
        if (auth) {
            // The token is stored encrypted; one that can't be decrypted sends no header.
            val token = store.prefs.getString("deviceToken.enc", null)
                ?.let { encrypted -> runCatching { TokenCipher.decrypt(encrypted) }.getOrNull() }
            // Without a readable token the request still goes out, just without an Authorization
            // header.
            if (token != null) b.addHeader("Authorization", "Bearer $token")
        }
        return b
    }

    /** Runs the request off the main thread and returns the answer's body. */
    internal suspend fun readBody(request: Request, longTimeout: Boolean): String = withContext(Dispatchers.IO) {
        val client = if (longTimeout) longClient else shortClient
        // The body is read before the status check so that a failed call still consumes and closes
        // the response inside `use`. On failure the text is dropped and only the status code is
        // kept.
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw HttpStatusException("server answered ${response.code}", response.code)
            }
            text
        }
    }

    /** Decodes an answer; an undecodable one is logged and reported as an unexpected answer. */
    private inline fun <reified T> decodeAnswer(body: String): T =
        try {
            JsonConfig.json.decodeFromString(serializer<T>(), body)
        } catch (e: Exception) {
            AppLog.INSTANCE.log("\u2717 decode ${T::class.simpleName} failed: ${e.message} \u2014 body: ${body.take(200)}")
            // Only the first 200 characters of the body are logged, so a large answer can't flood
            // the debug log.
            throw HttpStatusException("unexpected answer from the server (${T::class.simpleName})", 0)
        }

    companion object {
        /** Form-encodes the given fields. */
        fun encodeForm(fields: Map<String, String>): FormBody {
            val builder = FormBody.Builder()
            for ((name, value) in fields) {
                builder.add(name, value)
            }
            return builder.build()
        }
    }
}
