package app.service.tasks

import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/** Reads back the device token that [app.lanrotro.phone.core.CallWatcher.setDeviceToken] stored. */
object TokenCipher {
    /** `b64(iv):b64(ciphertext)`, AES/GCM with a 128-bit tag, under the keystore alias "lanrotro-token". */
    fun decrypt(stored: String): String {
        val iv = Base64.decode(stored.substringBefore(':'), Base64.NO_WRAP)
        val ct = Base64.decode(stored.substringAfter(':'), Base64.NO_WRAP)
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val key = keyStore.getKey("lanrotro-token", null) as SecretKey
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        return String(cipher.doFinal(ct), Charsets.UTF_8)
    }
}
