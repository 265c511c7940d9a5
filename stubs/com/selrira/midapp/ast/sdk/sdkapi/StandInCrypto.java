/*
 * Stand-in for the native core's messaging crypto (part of the SdkInterface stand-in): the
 * messaging identity (an RSA key pair whose certificate the stand-in server issues), message
 * encryption and signatures, media streams and access tokens. All crypto is the JDK's; the
 * certificates and requests are encoded in DER here.
 */
package com.selrira.midapp.ast.sdk.sdkapi;

import app.activation.CallbackDispatcher;

import com.selrira.midapp.ast.api.enums.AstStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps an RSA-2048 identity as PKCS#8 key and certificate files under StandInServer.dir(),
 * issuing the certificate from a self-signed CA key pair that is created on first use. Identity
 * operations report their outcome through CallbackDispatcher notifiers rather than return values.
 * Messages are sealed with a random AES-GCM content key, which is wrapped with RSA-OAEP once for
 * each recipient certificate. Signatures, signing streams and access tokens use SHA256withRSA with
 * the identity key. Media streams live in a shared map under handles from an atomic counter, and
 * each needs mediaInit before mediaUpdate and mediaFinal.
 */
final class StandInCrypto {

    static final String SIGNATURE = "SHA256withRSA";
    static final String WRAP = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    static final AtomicLong handles = new AtomicLong();
    static final Map<Long, Media> media = new ConcurrentHashMap<>();

    // ---- DER ----

    static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            content.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int n = content.size();
        if (n < 128) {
            out.write(n);
        } else {
            byte[] len = BigInteger.valueOf(n).toByteArray();
            int skip = len[0] == 0 ? 1 : 0;
            out.write(0x80 | (len.length - skip));
            out.write(len, skip, len.length - skip);
        }
        out.write(content.toByteArray(), 0, content.size());
        return out.toByteArray();
    }

    static byte[] oid(int... arcs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(arcs[0] * 40 + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            int v = arcs[i];
            int shift = 28;
            while (shift > 0 && (v >>> shift) == 0) {
                shift -= 7;
            }
            for (; shift > 0; shift -= 7) {
                out.write(0x80 | ((v >>> shift) & 0x7f));
            }
            out.write(v & 0x7f);
        }
        return der(0x06, out.toByteArray());
    }

    static byte[] name(String commonName) {
        return der(0x30, der(0x31, der(0x30, oid(2, 5, 4, 3), der(0x0c, commonName.getBytes(StandardCharsets.UTF_8)))));
    }

    static byte[] algorithm() {
        return der(0x30, oid(1, 2, 840, 113549, 1, 1, 11), new byte[]{5, 0});
    }

    static byte[] time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return der(0x18, format.format(new Date(millis)).getBytes(StandardCharsets.US_ASCII));
    }

    static byte[] signed(byte[] body, PrivateKey key) throws GeneralSecurityException {
        return der(0x30, body, algorithm(), der(0x03, new byte[]{0}, sign(body, key)));
    }

    static byte[] sign(byte[] data, PrivateKey key) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(SIGNATURE);
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    static byte[] certificate(BigInteger serial, String issuer, String subject, PublicKey key, PrivateKey issuerKey) throws GeneralSecurityException {
        long now = System.currentTimeMillis();
        byte[] tbs = der(0x30, der(0xa0, der(0x02, new byte[]{2})), der(0x02, serial.toByteArray()), algorithm(),
                name(issuer), der(0x30, time(now), time(now + 365L * 24 * 3600 * 1000)), name(subject), key.getEncoded());
        return signed(tbs, issuerKey);
    }

    /** The keystorage's answer to a password: the PIN statuses of a check become the password ones. */
    static AstStatus password(AstStatus status) {
        return status == AstStatus.INVALID_PIN ? AstStatus.INVALID_PASSWORD : status == AstStatus.PIN_BLOCKED ? AstStatus.PASSWORD_BLOCKED : status;
    }

    // ---- the identity and the server's CA ----

    static File file(String name) {
        return new File(StandInServer.dir(), name);
    }

    static byte[] read(String name) {
        try {
            return file(name).exists() ? Files.readAllBytes(file(name).toPath()) : null;
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static void write(String name, byte[] data) {
        try {
            Files.write(file(name).toPath(), data);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static KeyPair generate() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    static PrivateKey privateKey(String name) throws GeneralSecurityException {
        byte[] encoded = read(name);
        return encoded == null ? null : KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    static X509Certificate x509(byte[] der) throws GeneralSecurityException {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    /** The stand-in server's CA, made on first use. */
    static PrivateKey ca() throws GeneralSecurityException {
        if (read("ca.key") == null) {
            KeyPair pair = generate();
            write("ca.crt", certificate(BigInteger.ONE, "Stand-in CA", "Stand-in CA", pair.getPublic(), pair.getPrivate()));
            write("ca.key", pair.getPrivate().getEncoded());
        }
        return privateKey("ca.key");
    }

    static void createIdentity(String userId) {
        try {
            if (read("identity.key") != null) {
                CallbackDispatcher.CreateIdentityNotifier.notifyCreateIdentityEnd(AstStatus.ALREADY_CREATED.getKey(), null, null);
                return;
            }
            KeyPair pair = generate();
            String subject = userId == null ? "device" : userId;
            byte[] info = der(0x30, der(0x02, new byte[]{0}), name(subject), pair.getPublic().getEncoded(), der(0xa0));
            byte[] csr = signed(info, pair.getPrivate());
            BigInteger serial = new BigInteger(63, StandInServer.RANDOM).add(BigInteger.valueOf(2));
            write("identity.crt", certificate(serial, "Stand-in CA", subject, pair.getPublic(), ca()));
            write("identity.key", pair.getPrivate().getEncoded());
            CallbackDispatcher.CreateIdentityNotifier.notifyCreateIdentityEnd(AstStatus.OK.getKey(), csr, serial.toByteArray());
        } catch (GeneralSecurityException ex) {
            CallbackDispatcher.CreateIdentityNotifier.notifyCreateIdentityEnd(AstStatus.INTERNAL_ERROR.getKey(), null, null);
        }
    }

    static void deleteIdentity() {
        boolean existed = file("identity.key").delete();
        file("identity.crt").delete();
        CallbackDispatcher.DeleteIdentityNotifier.notifyDeleteIdentityEnd((existed ? AstStatus.OK : AstStatus.NOT_AVAILABLE).getKey());
    }

    static void getCertificates() {
        byte[] ee = read("identity.crt");
        byte[] ca = read("ca.crt");
        CallbackDispatcher.GetCertificatesNotifier.notifyGetCertificatesEnd(
                (ee == null ? AstStatus.NOT_AVAILABLE : AstStatus.OK).getKey(), ee, ee == null ? null : ca, ee == null ? null : ca);
    }

    static byte[] passwordKey(byte[] password, byte[] salt) throws GeneralSecurityException {
        char[] chars = new String(password, StandardCharsets.UTF_8).toCharArray();
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(chars, salt, 10000, 256)).getEncoded();
    }

    /** Key and certificate, encrypted with a key from the password. */
    static void exportIdentity(byte[] password) {
        try {
            byte[] key = read("identity.key");
            if (key == null) {
                CallbackDispatcher.ExportIdentityNotifier.notifyExportIdentityEnd(AstStatus.NOT_AVAILABLE.getKey(), null);
                return;
            }
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(plain);
            writeBlock(out, key);
            writeBlock(out, read("identity.crt"));
            byte[] salt = random(16);
            byte[] iv = random(12);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(passwordKey(password, salt), "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.toByteArray());
            CallbackDispatcher.ExportIdentityNotifier.notifyExportIdentityEnd(AstStatus.OK.getKey(), concat(salt, iv, sealed));
        } catch (GeneralSecurityException | IOException ex) {
            CallbackDispatcher.ExportIdentityNotifier.notifyExportIdentityEnd(AstStatus.INTERNAL_ERROR.getKey(), null);
        }
    }

    static void importIdentity(byte[] keys, byte[] password) {
        AstStatus status;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(passwordKey(password, java.util.Arrays.copyOf(keys, 16)), "AES"),
                    new GCMParameterSpec(128, keys, 16, 12));
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(cipher.doFinal(keys, 28, keys.length - 28)));
            write("identity.key", readBlock(in));
            write("identity.crt", readBlock(in));
            status = AstStatus.OK;
        } catch (AEADBadTagException ex) {
            status = AstStatus.INVALID_PASSWORD;
        } catch (GeneralSecurityException | IOException | RuntimeException ex) {
            status = AstStatus.INVALID_PARAMETER;
        }
        CallbackDispatcher.ImportNotifier.notifyImportEnd(status.getKey());
    }

    // ---- blocks ----

    static byte[] random(int n) {
        byte[] b = new byte[n];
        StandInServer.RANDOM.nextBytes(b);
        return b;
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    static void writeBlock(DataOutputStream out, byte[] block) throws IOException {
        out.writeInt(block.length);
        out.write(block);
    }

    static byte[] readBlock(DataInputStream in) throws IOException {
        byte[] block = new byte[in.readInt()];
        in.readFully(block);
        return block;
    }

    // ---- messages ----

    static long newHandle(String kind) {
        long handle = handles.incrementAndGet();
        if (kind != null) {
            media.put(handle, new Media(kind));
        }
        return handle;
    }

    static void destroy(long handle) {
        media.remove(handle);
    }

    /** For each recipient (or this identity) the content key wrapped with RSA-OAEP, then AES-GCM. */
    static int encrypt(byte[] data, Object[] certificates, ByteArrayOutputStream out) {
        try {
            Object[] recipients = certificates == null || certificates.length == 0 ? new Object[]{read("identity.crt")} : certificates;
            byte[] key = random(32);
            byte[] iv = random(12);
            ByteArrayOutputStream sealed = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(sealed);
            o.writeInt(recipients.length);
            for (Object recipient : recipients) {
                if (recipient == null) {
                    return AstStatus.NOT_AVAILABLE.getKey();
                }
                Cipher wrap = Cipher.getInstance(WRAP);
                wrap.init(Cipher.ENCRYPT_MODE, x509((byte[]) recipient).getPublicKey());
                writeBlock(o, wrap.doFinal(key));
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            o.write(iv);
            o.write(cipher.doFinal(data));
            sealed.writeTo(out);
            return AstStatus.OK.getKey();
        } catch (GeneralSecurityException | IOException ex) {
            return AstStatus.INVALID_PARAMETER.getKey();
        }
    }

    static int decrypt(byte[] encrypted, ByteArrayOutputStream out) {
        try {
            PrivateKey own = privateKey("identity.key");
            if (own == null) {
                return AstStatus.NOT_AVAILABLE.getKey();
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(encrypted));
            int n = in.readInt();
            byte[] key = null;
            for (int i = 0; i < n; i++) {
                byte[] wrapped = readBlock(in);
                try {
                    Cipher unwrap = Cipher.getInstance(WRAP);
                    unwrap.init(Cipher.DECRYPT_MODE, own);
                    key = key != null ? key : unwrap.doFinal(wrapped);
                } catch (GeneralSecurityException notForUs) {
                    // the key is wrapped for another recipient
                }
            }
            if (key == null) {
                return AstStatus.INVALID_KEY.getKey();
            }
            byte[] iv = new byte[12];
            in.readFully(iv);
            byte[] sealed = new byte[in.available()];
            in.readFully(sealed);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            out.write(cipher.doFinal(sealed));
            return AstStatus.OK.getKey();
        } catch (GeneralSecurityException | IOException ex) {
            return AstStatus.FAILED.getKey();
        }
    }

    /** The data, the signer's certificate and the signature. */
    static int sign(byte[] data, ByteArrayOutputStream out) {
        try {
            PrivateKey own = privateKey("identity.key");
            if (own == null) {
                return AstStatus.NOT_AVAILABLE.getKey();
            }
            DataOutputStream o = new DataOutputStream(out);
            writeBlock(o, data);
            writeBlock(o, read("identity.crt"));
            writeBlock(o, sign(data, own));
            return AstStatus.OK.getKey();
        } catch (GeneralSecurityException | IOException ex) {
            return AstStatus.INTERNAL_ERROR.getKey();
        }
    }

    static int verify(byte[] signed, ByteArrayOutputStream verifiedData, ByteArrayOutputStream senderCertificate) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(signed));
            byte[] data = readBlock(in);
            byte[] cert = readBlock(in);
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initVerify(x509(cert).getPublicKey());
            signature.update(data);
            if (!signature.verify(readBlock(in))) {
                return AstStatus.FAILED.getKey();
            }
            verifiedData.write(data);
            senderCertificate.write(cert);
            return AstStatus.OK.getKey();
        } catch (GeneralSecurityException | IOException ex) {
            return AstStatus.FAILED.getKey();
        }
    }

    // ---- media streams: AES-CTR with the key and IV as the secrets; signatures with the identity ----

    static final class Media {
        final String kind;
        Cipher cipher;
        Signature signature;
        byte[] secrets;
        byte[] expected;
        byte[] certificate;

        Media(String kind) {
            this.kind = kind;
        }
    }

    static int mediaInit(long handle, byte[] input) {
        Media m = media.get(handle);
        try {
            if (m.kind.equals("encrypt") || m.kind.equals("decrypt")) {
                m.secrets = m.kind.equals("encrypt") ? random(48) : input;
                m.cipher = Cipher.getInstance("AES/CTR/NoPadding");
                m.cipher.init(m.kind.equals("encrypt") ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                        new SecretKeySpec(m.secrets, 0, 32, "AES"), new IvParameterSpec(m.secrets, 32, 16));
            } else if (m.kind.equals("sign")) {
                PrivateKey own = privateKey("identity.key");
                if (own == null) {
                    return AstStatus.NOT_AVAILABLE.getKey();
                }
                m.signature = Signature.getInstance(SIGNATURE);
                m.signature.initSign(own);
            } else {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(input));
                m.certificate = readBlock(in);
                m.expected = readBlock(in);
                m.signature = Signature.getInstance(SIGNATURE);
                m.signature.initVerify(x509(m.certificate).getPublicKey());
            }
            return AstStatus.OK.getKey();
        } catch (GeneralSecurityException | IOException | RuntimeException ex) {
            m.cipher = null;
            m.signature = null;
            return AstStatus.INVALID_PARAMETER.getKey();
        }
    }

    static int mediaUpdate(long handle, byte[] data, ByteArrayOutputStream out) {
        Media m = media.get(handle);
        try {
            if (m.cipher != null) {
                out.write(m.cipher.update(data));
            } else if (m.signature != null) {
                m.signature.update(data);
            } else {
                return AstStatus.INVALID_STATE.getKey();
            }
            return AstStatus.OK.getKey();
        } catch (GeneralSecurityException | IOException ex) {
            return AstStatus.FAILED.getKey();
        }
    }

    static int mediaFinal(long handle, ByteArrayOutputStream out) {
        Media m = media.get(handle);
        if (m.cipher == null && m.signature == null) {
            return AstStatus.INVALID_STATE.getKey();
        }
        try {
            if (m.kind.equals("encrypt")) {
                out.write(m.secrets);
            } else if (m.kind.equals("sign")) {
                DataOutputStream o = new DataOutputStream(out);
                writeBlock(o, read("identity.crt"));
                writeBlock(o, m.signature.sign());
            } else if (m.kind.equals("verify")) {
                if (!m.signature.verify(m.expected)) {
                    return AstStatus.FAILED.getKey();
                }
                out.write(m.certificate);
            }
            return AstStatus.OK.getKey();
        } catch (GeneralSecurityException | IOException | RuntimeException ex) {
            return AstStatus.FAILED.getKey();
        }
    }

    // ---- access tokens: a JWT signed (RS256) with the identity ----

    static int generateAccessToken(byte[] nonce, ByteArrayOutputStream out) {
        try {
            PrivateKey own = privateKey("identity.key");
            if (own == null) {
                return AstStatus.NOT_AVAILABLE.getKey();
            }
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            String header = b64.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
            String claims = b64.encodeToString(("{\"nonce\":\"" + b64.encodeToString(nonce) + "\",\"iat\":"
                    + System.currentTimeMillis() / 1000 + "}").getBytes(StandardCharsets.UTF_8));
            String body = header + "." + claims;
            out.write((body + "." + b64.encodeToString(sign(body.getBytes(StandardCharsets.US_ASCII), own))).getBytes(StandardCharsets.US_ASCII));
            return AstStatus.OK.getKey();
        } catch (GeneralSecurityException | IOException ex) {
            return AstStatus.INTERNAL_ERROR.getKey();
        }
    }

    static int verifyAccessToken(byte[] token, byte[] signatureBytes) {
        try {
            byte[] cert = read("identity.crt");
            if (cert == null) {
                return AstStatus.NOT_AVAILABLE.getKey();
            }
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initVerify(x509(cert).getPublicKey());
            signature.update(token);
            return (signature.verify(signatureBytes) ? AstStatus.OK : AstStatus.FAILED).getKey();
        } catch (GeneralSecurityException | RuntimeException ex) {
            return AstStatus.FAILED.getKey();
        }
    }
}
