/*
 * Tests the messaging identity lifecycle and message encryption and signing that use it. Identity
 * calls report their results to AstMessagingListener methods, which SdkHarness records. Tests read
 * the last call of a given name either as text, such as "onImportEnd [OK]", or as a byte-array
 * argument by zero-based index. Exporting with a password, deleting and importing again restores
 * the same certificate. Data encrypted for the first identity can therefore be decrypted after
 * that import, but not under a newly created identity. After sdk.exit, every identity call reports
 * INVALID_STATE.
 */
package app.activation;

import static app.sdk.selrira.SdkHarness.utf8;
import static com.selrira.midapp.ast.api.enums.AstKeyMode.LOCAL;
import static com.selrira.midapp.ast.api.enums.AstStatus.FAILED;
import static com.selrira.midapp.ast.api.enums.AstStatus.INVALID_KEY;
import static com.selrira.midapp.ast.api.enums.AstStatus.INVALID_PARAMETER;
import static com.selrira.midapp.ast.api.enums.AstStatus.NOT_AVAILABLE;
import static com.selrira.midapp.ast.api.enums.AstStatus.OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.sdk.selrira.SdkHarness;

import com.selrira.midapp.ast.api.messaging.AstMessaging;
import com.selrira.midapp.ast.api.messaging.AstMessagingListener;
import com.selrira.midapp.ast.api.messaging.result.AstEncryptResult;
import com.selrira.midapp.ast.api.messaging.result.AstSignResult;
import com.selrira.midapp.ast.api.messaging.result.AstVerifyResult;
import com.selrira.midapp.ast.sdk.sdkapi.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;

/** The messaging identity (MessagingImpl, CallbackDispatcher) and message security (MessagingSecurityImpl). */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * Parses DER-encoded bytes into a certificate using the standard X.509 certificate factory.
     */
    static X509Certificate x509(byte[] der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    @Test
    public void identityIsCreatedExportedDeletedAndImported() throws Exception {
        SdkHarness r = new SdkHarness().init();
        AstMessaging messaging = r.sdk.getMessaging(r.recorder(AstMessagingListener.class));
        byte[] certificate = r.identity(messaging);
        // "[B" is how Java prints a byte array by default, so this only checks that the second
        // argument is a byte array.
        assertTrue(r.last("onCreateIdentityEnd").startsWith("onCreateIdentityEnd [OK, [B"));
        assertTrue(r.last("onGetCertificatesEnd").startsWith("onGetCertificatesEnd [OK, [B"));
        // Verifying with the public key of the certificate at index 2 of onGetCertificatesEnd
        // proves that this certificate issued the identity's certificate. verify throws if it did
        // not.
        x509(certificate).verify(x509(r.bytes("onGetCertificatesEnd", 2)).getPublicKey());
        // A second create is refused while the identity exists and reports no certificates.
        messaging.doCreateIdentity();
        assertEquals("onCreateIdentityEnd [ALREADY_CREATED, null, null]", r.last("onCreateIdentityEnd"));

        messaging.doExportIdentity(LOCAL, "export pw".toCharArray());
        assertTrue(r.last("onExportIdentityEnd").startsWith("onExportIdentityEnd [OK, [B"));
        byte[] exported = r.bytes("onExportIdentityEnd", 1);
        messaging.doDeleteIdentity();
        assertEquals("onDeleteIdentityEnd [OK]", r.last("onDeleteIdentityEnd"));
        messaging.doGetCertificates();
        assertEquals("onGetCertificatesEnd [NOT_AVAILABLE, null, null, null]", r.last("onGetCertificatesEnd"));
        // A wrong password gives INVALID_PASSWORD. The same export then imports with the right
        // one.
        messaging.doImport(LOCAL, exported, "wrong pw".toCharArray());
        assertEquals("onImportEnd [INVALID_PASSWORD]", r.last("onImportEnd"));
        messaging.doImport(LOCAL, exported, "export pw".toCharArray());
        assertEquals("onImportEnd [OK]", r.last("onImportEnd"));
        messaging.doGetCertificates();
        // The imported identity has exactly the certificate that was exported.
        assertArrayEquals(certificate, r.bytes("onGetCertificatesEnd", 1));
        messaging.doDeleteIdentity();
        // The second delete finds no identity, so NOT_AVAILABLE is reported.
        messaging.doDeleteIdentity();
        assertEquals("onDeleteIdentityEnd [NOT_AVAILABLE]", r.last("onDeleteIdentityEnd"));
    }

    @Test
    public void messageIsEncryptedForTheRecipientAndSigned() {
        SdkHarness r = new SdkHarness().init();
        byte[] certificate = r.identity(r.sdk.getMessaging(r.recorder(AstMessagingListener.class)));
        MessagingSecurityImpl security = new MessagingSecurityImpl();
        // Recipients are given as a list of DER certificates; here the only one is the device's
        // own.
        AstEncryptResult encrypted = security.encrypt(utf8("Meet at noon"), Collections.singletonList(certificate));
        assertEquals(OK, encrypted.getStatus());
        assertEquals(OK, security.decrypt(encrypted.getEncryptedData()).getStatus());
        assertArrayEquals(utf8("Meet at noon"), security.decrypt(encrypted.getEncryptedData()).getDecryptedData());
        byte[] changed = encrypted.getEncryptedData().clone();
        // Changing the last byte of the encrypted data makes decryption fail instead of returning
        // altered text.
        changed[changed.length - 1] ^= 1;
        assertEquals(FAILED, security.decrypt(changed).getStatus());

        AstSignResult signed = security.sign(utf8("Meet at noon"));
        assertEquals(OK, signed.getStatus());
        // verify gets both the data and the sender's certificate from the signed data alone.
        AstVerifyResult verified = security.verify(signed.getSignedData());
        assertEquals(OK, verified.getStatus());
        assertArrayEquals(utf8("Meet at noon"), verified.getVerifiedData());
        assertArrayEquals(certificate, verified.getSenderCertificate());
        changed = signed.getSignedData().clone();
        // Flipping one bit at index 4 must make verification fail.
        changed[4] ^= 1;
        assertEquals(FAILED, security.verify(changed).getStatus());
    }

    @Test
    public void onlyTheRecipientsIdentityDecrypts() {
        SdkHarness r = new SdkHarness().init();
        AstMessaging messaging = r.sdk.getMessaging(r.recorder(AstMessagingListener.class));
        byte[] first = r.identity(messaging);
        messaging.doExportIdentity(LOCAL, "pw".toCharArray());
        byte[] exported = r.bytes("onExportIdentityEnd", 1);
        messaging.doDeleteIdentity();
        MessagingSecurityImpl security = new MessagingSecurityImpl();
        // Encrypting needs only the recipient's certificate, so it works while no identity is
        // stored. Decrypting and signing need one, so both return NOT_AVAILABLE.
        byte[] encrypted = security.encrypt(utf8("for the first"), Collections.singletonList(first)).getEncryptedData();
        assertEquals(NOT_AVAILABLE, security.decrypt(encrypted).getStatus());
        assertEquals(NOT_AVAILABLE, security.sign(utf8("x")).getStatus());
        // Bytes that are not a certificate are refused, and the result carries an empty array.
        AstEncryptResult unknown = security.encrypt(utf8("x"), Collections.singletonList(utf8("no certificate")));
        assertEquals(INVALID_PARAMETER, unknown.getStatus());
        assertArrayEquals(new byte[0], unknown.getEncryptedData());
        // A newly created identity is a different key, so the earlier message gives INVALID_KEY
        // rather than NOT_AVAILABLE.
        r.identity(messaging);
        assertEquals(INVALID_KEY, security.decrypt(encrypted).getStatus());
        messaging.doDeleteIdentity();
        // Importing the first identity's export restores decryption of the message made for it.
        messaging.doImport(LOCAL, exported, "pw".toCharArray());
        assertArrayEquals(utf8("for the first"), security.decrypt(encrypted).getDecryptedData());
    }

    @Test
    public void refusedWhileUninitializedOrWithBadParameters() {
        SdkHarness r = new SdkHarness().init();
        AstMessaging messaging = r.sdk.getMessaging(r.recorder(AstMessagingListener.class));
        // A null key mode is refused with INVALID_PARAMETER, and onReport is also called with
        // VIRTUALDEVICE and a message code.
        messaging.doExportIdentity(null, "pw".toCharArray());
        assertEquals("onExportIdentityEnd [INVALID_PARAMETER, null]", r.last("onExportIdentityEnd"));
        assertEquals("onReport [VIRTUALDEVICE, " + f.PARAM_KEY_MODE_IS_NULL.a() + "]", r.last("onReport"));
        // The password contains a non-ASCII character, which is refused before the 40 zero bytes
        // are even used.
        messaging.doImport(LOCAL, new byte[40], "p\u00e4ss".toCharArray());
        assertEquals("onImportEnd [INVALID_PARAMETER]", r.last("onImportEnd"));
        assertEquals("onReport [VIRTUALDEVICE, " + f.PARAM_IS_NOT_ASCII_ENCODED.a() + "]", r.last("onReport"));

        // After exit(0), each of the five identity calls reports INVALID_STATE. Only the last
        // onReport, from doDeleteIdentity, is checked.
        r.sdk.exit(0);
        messaging.doCreateIdentity();
        messaging.doGetCertificates();
        messaging.doExportIdentity(LOCAL, "pw".toCharArray());
        messaging.doImport(LOCAL, new byte[40], "pw".toCharArray());
        messaging.doDeleteIdentity();
        assertEquals("onCreateIdentityEnd [INVALID_STATE, null, null]", r.last("onCreateIdentityEnd"));
        assertEquals("onGetCertificatesEnd [INVALID_STATE, null, null, null]", r.last("onGetCertificatesEnd"));
        assertEquals("onExportIdentityEnd [INVALID_STATE, null]", r.last("onExportIdentityEnd"));
        assertEquals("onImportEnd [INVALID_STATE]", r.last("onImportEnd"));
        assertEquals("onDeleteIdentityEnd [INVALID_STATE]", r.last("onDeleteIdentityEnd"));
        assertEquals("onReport [VIRTUALDEVICE, " + f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a() + "]", r.last("onReport"));
    }
}
