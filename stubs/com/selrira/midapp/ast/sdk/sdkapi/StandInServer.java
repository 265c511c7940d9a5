/*
 * Stand-in for the bank's authentication server behind the SDK's native core (part of the
 * SdkInterface stand-in). Pending activations, pending transactions, the server node, update news
 * and the messaging CA come from the settings file named by the system property
 * "sdk.standin.settings" (see README). The users it activates live in the app's files dir.
 */
package com.selrira.midapp.ast.sdk.sdkapi;

import com.selrira.midapp.ast.api.enums.AstStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class StandInServer {

    static final String SETTINGS_PROPERTY = "sdk.standin.settings";
    static final int MAX_TRIES = 3;
    static final int MIN_PIN_LENGTH = 4;
    static final SecureRandom RANDOM = new SecureRandom();

    /** The settings file, read anew on each request (empty when the property names none). */
    static Properties settings() {
        Properties p = new Properties();
        String path = System.getProperty(SETTINGS_PROPERTY);
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException ex) {
                throw new IllegalStateException("cannot read " + path, ex);
            }
        }
        return p;
    }

    /** The folder of the users this device activated, in the app's files dir. */
    static File dir() {
        File dir = new File(ContextProvider.INSTANCE.getContext().getFilesDir(), "sdk-standin");
        dir.mkdirs();
        return dir;
    }

    static File file(String userId) {
        try {
            return new File(dir(), URLEncoder.encode(userId, "UTF-8") + ".user");
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static Properties load(File f) {
        Properties p = new Properties();
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return p;
    }

    static void store(File f, Properties p) {
        try (OutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static List<String> userIds() {
        List<String> ids = new ArrayList<>();
        String[] names = dir().list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(".user")) {
                    try {
                        ids.add(URLDecoder.decode(name.substring(0, name.length() - 5), "UTF-8"));
                    } catch (IOException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
        return ids;
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static String sha256(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static byte[] pinHash(byte[] pin, byte[] salt) {
        try {
            char[] chars = new String(pin == null ? new byte[0] : pin, StandardCharsets.UTF_8).toCharArray();
            PBEKeySpec spec = new PBEKeySpec(chars, salt, 10000, 256);
            Arrays.fill(chars, '\0');
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** An activated user: PIN hash, OTP secret, tries left, device id and properties. */
    static final class User {
        final String id;
        final File f;
        final Properties p;

        User(String id, File f) {
            this.id = id;
            this.f = f;
            this.p = load(f);
        }

        static User find(String userId) {
            if (userId == null || !file(userId).exists()) {
                return null;
            }
            return new User(userId, file(userId));
        }

        void save() {
            store(f, p);
        }

        int tries() {
            return Integer.parseInt(p.getProperty("tries"));
        }

        byte[] secret() {
            return Base64.getDecoder().decode(p.getProperty("secret"));
        }

        int deviceId() {
            return Integer.parseInt(p.getProperty("deviceId"));
        }

        void setPin(byte[] pin) {
            byte[] salt = new byte[16];
            RANDOM.nextBytes(salt);
            p.setProperty("salt", Base64.getEncoder().encodeToString(salt));
            p.setProperty("pin", Base64.getEncoder().encodeToString(pinHash(pin, salt)));
            p.setProperty("tries", Integer.toString(MAX_TRIES));
        }

        /** Checks a PIN: a wrong one uses up a try, and with none left the user is locked. */
        AstStatus checkPin(byte[] pin) {
            if (tries() == 0) {
                return AstStatus.PIN_BLOCKED;
            }
            byte[] salt = Base64.getDecoder().decode(p.getProperty("salt"));
            byte[] expected = Base64.getDecoder().decode(p.getProperty("pin"));
            boolean ok = MessageDigest.isEqual(expected, pinHash(pin, salt));
            p.setProperty("tries", Integer.toString(ok ? MAX_TRIES : tries() - 1));
            save();
            return ok ? AstStatus.OK : tries() == 0 ? AstStatus.PIN_BLOCKED : AstStatus.INVALID_PIN;
        }
    }

    /** Activates a user with a pending activation and its code; with no PIN (anonymous activation) the user has none. */
    static AstStatus activate(String userId, byte[] pin, byte[] code) {
        String expected = settings().getProperty("activation." + userId);
        File used = new File(dir(), "used-codes");
        Properties usedCodes = load(used);
        if (userId == null || expected == null) {
            return AstStatus.INVALID_USER_ID;
        }
        if (User.find(userId) != null) {
            return AstStatus.USER_ID_ALREADY_EXISTS;
        }
        byte[] expectedBytes = expected.getBytes(StandardCharsets.UTF_8);
        if (code == null || !MessageDigest.isEqual(expectedBytes, code)) {
            return AstStatus.INVALID_ACTIVATION_CODE;
        }
        if (sha256(code).equals(usedCodes.getProperty(userId))) {
            return AstStatus.ACTIVATION_CODE_EXPIRED;
        }
        if (pin != null && pin.length < MIN_PIN_LENGTH) {
            return AstStatus.INVALID_NEW_PIN_FORMAT;
        }
        User user = new User(userId, file(userId));
        byte[] secret = new byte[20];
        RANDOM.nextBytes(secret);
        user.p.setProperty("secret", Base64.getEncoder().encodeToString(secret));
        user.p.setProperty("deviceId", Integer.toString(1 + RANDOM.nextInt(Integer.MAX_VALUE - 1)));
        user.setPin(pin);
        user.save();
        usedCodes.setProperty(userId, sha256(code));
        store(used, usedCodes);
        return AstStatus.OK;
    }

    /** The user's pending transaction text, unless it was answered already. */
    static String pendingTransaction(User user) {
        String text = settings().getProperty("transaction." + user.id);
        if (text == null || user.p.getProperty("answered." + sha256(text.getBytes(StandardCharsets.UTF_8))) != null) {
            return null;
        }
        return text;
    }

    static void answerTransaction(User user, String text, AstStatus answer) {
        user.p.setProperty("answered." + sha256(text.getBytes(StandardCharsets.UTF_8)), answer.name());
        user.save();
    }
}
