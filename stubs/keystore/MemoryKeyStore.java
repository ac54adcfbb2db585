// Stand-in for the device's AndroidKeyStore, which Robolectric does not have: a JCA provider
// named "AndroidKeyStore" that generates AES keys and keeps them in memory under their alias.
// The host launcher and the tests install it (MemoryKeyStore.install()); the app never does.
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class MemoryKeyStore extends Provider {
    /**
     * Keys live only in this JVM's memory, unlike AndroidKeyStore, whose keys outlast the app's
     * process.
     */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    public MemoryKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for AndroidKeyStore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Registers the provider once per JVM. */
    public static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new MemoryKeyStore());
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom r) { random = r; }
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) {
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            if (r != null) random = r;
        }
        @Override protected void engineInit(int keySize, SecureRandom r) { engineInit(r); }

        /**
         * Always makes 32 random bytes whose encoding can be read back, ignoring the key size and
         * purposes in the spec. The real AndroidKeyStore honours them, and its keys give null from
         * getEncoded().
         */
        @Override protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) {}
        @Override public void engineLoad(InputStream stream, char[] password) {}
    }
}
