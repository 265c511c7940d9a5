/*
 * Stand-in for the device's key store (AndroidKeyStore), which the fingerprint library that FpUtil
 * calls and com.keystore.check.Aloha use; the JVM has none. Keys are JDK keys, kept by alias in a
 * properties file in the app's files dir (fingerprint-standin/keys.properties).
 */
package fingerprint.crypto;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each lookup loads the whole file under the class lock and, for an alias it lacks, makes and
 * saves a new key, whereas AndroidKeyStore returns null for an unknown alias and makes keys only
 * through its generators.
 */
public final class StandInKeyStore {

    private static final String AES = "aes.";
    private static final String RSA_PRIVATE = "rsa.private.";
    private static final String RSA_PUBLIC = "rsa.public.";

    private StandInKeyStore() {
    }

    /** The AES key under the alias, made (256 bits) on first use. */
    static synchronized SecretKey aesKey(Context context, String alias) throws GeneralSecurityException {
        Properties keys = load(context);
        String stored = keys.getProperty(AES + alias);
        if (stored != null) {
            return new SecretKeySpec(decode(stored), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        // The raw key bytes are written to the file in Base64, unlike AndroidKeyStore, whose keys
        // do not give out their key material.
        keys.setProperty(AES + alias, encode(key.getEncoded()));
        save(context, keys);
        return key;
    }

    /** The RSA key pair under the alias, made (2048 bits) on first use. */
    static synchronized KeyPair rsaKeyPair(Context context, String alias) throws GeneralSecurityException {
        Properties keys = load(context);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        String privateKey = keys.getProperty(RSA_PRIVATE + alias);
        if (privateKey != null) {
            return new KeyPair(
                    factory.generatePublic(new X509EncodedKeySpec(decode(keys.getProperty(RSA_PUBLIC + alias)))),
                    factory.generatePrivate(new PKCS8EncodedKeySpec(decode(privateKey))));
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        keys.setProperty(RSA_PRIVATE + alias, encode(pair.getPrivate().getEncoded()));
        keys.setProperty(RSA_PUBLIC + alias, encode(pair.getPublic().getEncoded()));
        save(context, keys);
        return pair;
    }

    /** Every secret and private key the store holds. */
    public static synchronized List<Key> keys(Context context) throws GeneralSecurityException {
        Properties keys = load(context);
        List<Key> all = new ArrayList<>();
        for (String name : keys.stringPropertyNames()) {
            if (name.startsWith(AES)) {
                all.add(aesKey(context, name.substring(AES.length())));
            } else if (name.startsWith(RSA_PRIVATE)) {
                all.add(rsaKeyPair(context, name.substring(RSA_PRIVATE.length())).getPrivate());
            }
        }
        return all;
    }

    private static File file(Context context) {
        return new File(new File(context.getFilesDir(), "fingerprint-standin"), "keys.properties");
    }

    private static Properties load(Context context) throws GeneralSecurityException {
        Properties keys = new Properties();
        File file = file(context);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in);
            } catch (IOException e) {
                throw new GeneralSecurityException("Key store unreadable: " + file, e);
            }
        }
        return keys;
    }

    private static void save(Context context, Properties keys) throws GeneralSecurityException {
        File file = file(context);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            keys.store(out, null);
        } catch (IOException e) {
            throw new GeneralSecurityException("Key store not writable: " + file, e);
        }
    }

    private static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
