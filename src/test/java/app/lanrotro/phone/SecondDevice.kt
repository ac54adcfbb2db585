/*
 * Acts as another signed-in device of the same account. It calls the server's HTTP paths directly
 * so tests can seed meetings and documents and read back what the app sent. The constructor signs
 * in at once: it requests a code, reads the code from the server rule and redeems it for a bearer
 * token. push, putDoc, meetings and rename all go through call, which sends that token on JSON
 * requests and throws on any status other than 200.
 */
package app.lanrotro.phone

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Another device of the same account, talking to the server stand-in over its own HTTP paths. */
class SecondDevice(private val server: ServerRule, email: String) {
    private val base = server.server.base()
    /**
     * The token stays empty until init redeems the code. The sign-in calls are form posts and send
     * no Authorization header.
     */
    private var token = ""

    init {
        call("POST", "/auth/request-code", "email=" + URLEncoder.encode(email, "UTF-8"), form = true)
        // The code is read back from the server rule instead of being delivered anywhere.
        val code = server.codeFor(email)
        val redeemed = call("POST", "/auth/redeem", "email=${URLEncoder.encode(email, "UTF-8")}&code=$code&device=Mac", form = true)
        token = redeemed.jsonObject.getValue("token").jsonPrimitive.content
    }

    /** Pushes one meeting as this device; [rev] must be the server's current one for an existing meeting. */
    fun push(
        sessionId: String, title: String, startedAt: String, rev: Long? = null,
        notes: String? = null, durationS: Double = 1500.0, app: String = "zoom", language: String? = null,
    ) {
        // Null optional fields are left out of the JSON rather than sent as null.
        val meeting = buildJsonObject {
            put("session_id", sessionId)
            put("title", title)
            if (notes != null) put("notes", notes)
            put("started_at", startedAt)
            put("duration_s", durationS)
            put("app", app)
            if (language != null) put("language", language)
            if (rev != null) put("rev", rev)
        }
        val answer = call("POST", "/sync/push", buildJsonObject {
            put("meetings", JsonArray(listOf(meeting)))
            put("device", "Mac")
        }.toString())
        // The conflict count is compared as text. A push with a stale or missing rev for an
        // existing meeting is expected to fail here.
        check(answer.jsonObject.getValue("conflicts").jsonPrimitive.content == "0") { "conflict: $answer" }
    }

    /** Stores a content document of a meeting, as the transcription on the Mac would. */
    fun putDoc(sessionId: String, kind: String, body: String) {
        // kind is the document's file name, such as transcript.json. The body goes inside a JSON
        // object with the device name.
        call("PUT", "/sync/content/$sessionId/$kind", buildJsonObject { put("body", body); put("device", "Mac") }.toString())
    }

    /** The meetings as the server has them now, by session id. */
    fun meetings(): Map<String, JsonObject> =
        call("GET", "/sync/changes?since=0", null).jsonObject.getValue("meetings").jsonArray
            .map { it.jsonObject }.associateBy { it.getValue("session_id").jsonPrimitive.content }

    /** Renames a meeting on the server. */
    fun rename(sessionId: String, title: String) {
        val stored = meetings().getValue(sessionId)
        // The push reuses the stored start time and rev. Duration and app take push's defaults,
        // and no notes are sent.
        push(sessionId, title, stored.getValue("started_at").jsonPrimitive.content, stored.getValue("rev").jsonPrimitive.content.toLong())
    }

    private fun call(method: String, path: String, body: String?, form: Boolean = false): JsonElement {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Only the form posts used for sign-in go without the bearer token.
        if (!form) connection.setRequestProperty("Authorization", "Bearer " + token)
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", if (form) "application/x-www-form-urlencoded" else "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Any other status throws IllegalStateException naming the method, path and code, so a
        // failing seed step stops the test at once.
        check(connection.responseCode == 200) { "$method $path answered ${connection.responseCode}" }
        return Json.parseToJsonElement(connection.inputStream.bufferedReader().readText())
    }
}
