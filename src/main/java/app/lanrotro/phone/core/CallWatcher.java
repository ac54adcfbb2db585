/*
 * Persists app state under the app's private storage. Scalar settings go through one
 * SharedPreferences file. The meetings, dirty and hashes maps are JSON-encoded with
 * JsonConfig.json and serializers built once in the constructor. Every file write goes through
 * writeAtomically, and every session document path goes through docFile, so writeDoc, readDoc and
 * hasDoc agree on one cleaned name. Map loaders turn read and parse failures into empty maps, so a
 * first run with no files acts as an empty store. setDeviceToken stores only an encrypted form of
 * the token, using a key held in the Android keystore.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.File;
import java.security.Key;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.service.tasks.JsonConfig;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlin.collections.MapsKt;

/**
 * Local storage. It covers SharedPreferences named "lanrotro", JSON data files under files/lanrotro,
 * per-session documents under files/lanrotro/docs, and a recordings directory.
 */
public final class CallWatcher {
    /**
     * Base directory that dataFile and docFile resolve names against; the constructor creates it
     * together with its docs subfolder.
     */
    public final File root;
    /**
     * Backs every getter and setter here and the device token. Writes use apply(), which updates
     * memory at once and saves to disk in the background without reporting failure.
     */
    public final SharedPreferences prefs;
    public final File recordingsDir;

    /**
     * Built once and reused by loadMeetings and saveMeetings, so both sides agree on a JSON object
     * keyed by string with MeetingRow values.
     */
    public final KSerializer meetingsSerializer;

    public final KSerializer dirtySerializer;

    public final KSerializer hashesSerializer;

    public CallWatcher(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Context appCtx = ctx.getApplicationContext();
        File file = new File(appCtx.getFilesDir(), "lanrotro");
        // mkdirs also creates the lanrotro root. Its result is ignored, and a directory that
        // already exists is fine.
        new File(file, "docs").mkdirs();
        this.root = file;
        this.prefs = appCtx.getSharedPreferences("lanrotro", Context.MODE_PRIVATE);
        File file2 = new File(appCtx.getFilesDir(), "recordings");
        file2.mkdirs();
        this.recordingsDir = file2;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        this.meetingsSerializer = BuiltinSerializersKt.MapSerializer(stringSerializer, MeetingRow.Companion.serializer());
        this.dirtySerializer = BuiltinSerializersKt.MapSerializer(stringSerializer, IntSerializer.INSTANCE);
        this.hashesSerializer = BuiltinSerializersKt.MapSerializer(stringSerializer, stringSerializer);
    }

    // Writes to a temporary sibling and moves it over the target; falls back to a direct write.
    public static void writeAtomically(File file, String content) {
        // The temporary file sits in the target's own directory, for example meetings.json.tmp
        // next to meetings.json, so the rename stays within one filesystem.
        File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
        FilesKt.writeText(tmp, content, Charsets.UTF_8);
        // If renameTo fails, the same content is written straight to the target and the temporary
        // copy is deleted, so the target still ends up holding the new text.
        if (!tmp.renameTo(file)) {
            FilesKt.writeText(file, content, Charsets.UTF_8);
            tmp.delete();
        }
    }

    /**
     * Builds docs/<cleaned sid>.<kind> under root, with kind appended unchanged. Example: sid "a/b
     * c:1" with kind "json" gives docs/abc1.json. Ids that clean to the same string, such as "a b"
     * and "ab", share one file. An id with no allowed characters gives a name made only of the dot
     * and kind.
     */
    public final File docFile(String sid, String kind) {
        try {
            // Keep only letters, digits, '-' and '_' of the session id.
            StringBuilder sb = new StringBuilder();
            int length = sid.length();
            for (int i = 0; i < length; i++) {
                char c = sid.charAt(i);
                // isLetterOrDigit accepts any Unicode letter or digit, so characters such as é are
                // kept, not only ASCII ones.
                if (Character.isLetterOrDigit(c) || c == '-' || c == '_') {
                    sb.append(c);
                }
            }
            String string = sb.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            return new File(this.root, "docs/" + string + "." + kind);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final File dataFile(String name) {
        return new File(this.root, name);
    }

    public final String getAccountEmail() {
        String string = this.prefs.getString("accountEmail", "");
        // The null check guards against a stored null, so callers always get a string, "" when
        // nothing was saved.
        return string == null ? "" : string;
    }

    public final String getAutoRecordMode() {
        String string = this.prefs.getString("autoRecordMode", "ask");
        return string == null ? "ask" : string;
    }

    public final int getCursor() {
        return this.prefs.getInt("cursor", 0);
    }

    public final String getRetention() {
        String string = this.prefs.getString("retention", "transcript_only");
        return string == null ? "transcript_only" : string;
    }

    public final boolean isSignedIn() {
        return this.prefs.getBoolean("signedIn", false);
    }

    public final boolean hasDoc(String sid, String kind) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(kind, "kind");
        return docFile(sid, kind).exists();
    }

    public final String readDoc(String sid, String kind) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        File file = docFile(sid, kind);
        // Returns null when the file is absent; otherwise it returns the whole file decoded as
        // UTF-8, the charset writeAtomically uses.
        if (file.exists()) {
            return FilesKt.readText(file, Charsets.UTF_8);
        }
        return null;
    }

    public final Map loadHashes() {
        Object obj;
        // Failures while reading or parsing are caught rather than thrown. A Result.Failure
        // is replaced by an empty map.
        try {
            obj = JsonConfig.json.decodeFromString(this.hashesSerializer, FilesKt.readText(dataFile("hashes.json"), Charsets.UTF_8));
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // Returns the decoded map itself, without the LinkedHashMap copy that loadMap makes; on
        // failure it returns Kotlin's read-only emptyMap().
        return obj instanceof Result.Failure ? MapsKt.emptyMap() : (Map) obj;
    }

    public final Map<String, MeetingRow> loadMeetings() {
        // Returns a fresh LinkedHashMap, empty when meetings.json is missing or unreadable, which
        // callers can change and hand back to saveMeetings.
        return loadMap("meetings.json", this.meetingsSerializer);
    }

    public final LinkedHashMap<String, Integer> loadDirty() {
        return loadMap("dirty.json", this.dirtySerializer);
    }

    // Reads a map that a save method wrote; a missing or unreadable file gives an empty map.
    private <V> LinkedHashMap<String, V> loadMap(String name, KSerializer serializer) {
        try {
            // The copy keeps the decoded iteration order and gives a mutable map. The cast is
            // unchecked, so the serializer passed in decides what V really holds.
            return new LinkedHashMap<>((Map<String, V>) JsonConfig.json.decodeFromString(serializer, FilesKt.readText(dataFile(name), Charsets.UTF_8)));
        } catch (Throwable th) {
            return new LinkedHashMap<>();
        }
    }

    public final void saveDirty(LinkedHashMap d) {
        Intrinsics.checkNotNullParameter(d, "d");
        File file = dataFile("dirty.json");
        writeAtomically(file, JsonConfig.json.encodeToString(this.dirtySerializer, d));
    }

    public final void saveFeatures(Features features) {
        File file = dataFile("features.json");
        writeAtomically(file, JsonConfig.json.encodeToString(Features.Companion.serializer(), features));
    }

    public final void saveHashes(Map d) {
        Intrinsics.checkNotNullParameter(d, "d");
        File file = dataFile("hashes.json");
        writeAtomically(file, JsonConfig.json.encodeToString(this.hashesSerializer, d));
    }

    public final void saveMeetings(Map rows) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        File file = dataFile("meetings.json");
        writeAtomically(file, JsonConfig.json.encodeToString(this.meetingsSerializer, rows));
    }

    public final void setAccountEmail(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.prefs.edit().putString("accountEmail", v).apply();
    }

    public final void writeDoc(String sid, String kind, String body) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(body, "body");
        // Writes to the same cleaned path that readDoc and hasDoc check; the docs folder was
        // created by the constructor.
        CallWatcher.writeAtomically(docFile(sid, kind), body);
    }

    public final void setLastSyncAt(long v) {
        this.prefs.edit().putLong("lastSyncAt", v).apply();
    }

    public final void setSignedIn(boolean on) {
        this.prefs.edit().putBoolean("signedIn", on).apply();
    }

    // Stores the token AES-GCM encrypted with a keystore key, as base64(iv) + ":" + base64(ciphertext).
    public final void setDeviceToken(String token) {
        try {
            SharedPreferences sp = this.prefs;
            if (token == null) {
                // null removes only the stored ciphertext; the keystore key stays for later
                // tokens.
                sp.edit().remove("deviceToken.enc").apply();
            } else {
                SharedPreferences.Editor editor = sp.edit();
                Cipher cryptor = Cipher.getInstance("AES/GCM/NoPadding");
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                SecretKey k = null;
                // AndroidKeyStore has to be loaded, with a null parameter, before getKey can be
                // called.
                ks.load(null);
                Key key = ks.getKey("lanrotro-token", null);
                if (key instanceof SecretKey) {
                    k = (SecretKey) key;
                }
                // The key is generated once under the alias "lanrotro-token" and reused after that.
                if (k == null) {
                    KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    // The key is restricted to GCM without padding, matching the transformation
                    // requested from Cipher.getInstance; init would reject a key whose spec did
                    // not allow that mode.
                    generator.init(new KeyGenParameterSpec.Builder("lanrotro-token", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
                    k = generator.generateKey();
                    Intrinsics.checkNotNullExpressionValue(k, "generateKey(...)");
                }
                // No IV is supplied, so the provider picks a fresh
                // random one. It has to be read back after init and stored, because decryption
                // needs it.
                cryptor.init(Cipher.ENCRYPT_MODE, k);
                byte[] iv = cryptor.getIV();
                byte[] tokBytes = token.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(tokBytes, "getBytes(...)");
                // doFinal returns the ciphertext followed by the tag. Example: with the keystore's
                // 12-byte GCM IV and 16-byte tag, a 20-byte token gives 36 bytes, stored as 16
                // base64 characters, then ':', then 48 more.
                byte[] ct = cryptor.doFinal(tokBytes);
                // With NO_WRAP neither part contains a line break. ':' never
                // occurs in base64, so the first ':' separates the IV from the ciphertext. The
                // ciphertext ends with the GCM tag.
                editor.putString("deviceToken.enc", Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(ct, Base64.NO_WRAP)).apply();
            }
        } catch (Throwable th) {
            // Any keystore or cipher error propagates unchanged. Nothing is put into the editor
            // before doFinal succeeds, so a failure leaves the old stored value in place.
            throw rethrow(th);
        }
    }

    /**
     * Throws its argument as it is. The cast to type variable T is unchecked and erased, so
     * checked exceptions escape without a throws clause. The RuntimeException return type is never
     * produced; it only lets callers write throw rethrow(th), so the compiler treats the branch as
     * ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
