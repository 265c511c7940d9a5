/*
 * Tests that streaming media encryption, signing and verification accept data split into several
 * chunks, and that access tokens carry a given nonce and can be verified. Each stream follows
 * init, then any number of update calls, then complete. A call made before a successful init
 * returns INVALID_STATE. complete() on the encrypt side yields the secrets that decrypt's init
 * takes, and complete() on the sign side yields the signature that verify's init takes. Signing
 * and tokens need a messaging identity, which the tests create through SdkHarness.identity.
 * Without one, they return NOT_AVAILABLE.
 */
package app.activation;

import static app.sdk.selrira.SdkHarness.utf8;
import static com.selrira.midapp.ast.api.enums.AstStatus.FAILED;
import static com.selrira.midapp.ast.api.enums.AstStatus.INVALID_PARAMETER;
import static com.selrira.midapp.ast.api.enums.AstStatus.INVALID_STATE;
import static com.selrira.midapp.ast.api.enums.AstStatus.NOT_AVAILABLE;
import static com.selrira.midapp.ast.api.enums.AstStatus.OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.sdk.selrira.SdkHarness;

import com.selrira.midapp.ast.api.messaging.AstMessagingListener;
import com.selrira.midapp.ast.api.messaging.result.AstAccessTokenGenerateResult;
import com.selrira.midapp.ast.api.messaging.result.AstMediaDecryptResult;
import com.selrira.midapp.ast.api.messaging.result.AstMediaEncryptCompleteResult;
import com.selrira.midapp.ast.api.messaging.result.AstMediaEncryptUpdateResult;
import com.selrira.midapp.ast.api.messaging.result.AstMediaSignResult;
import com.selrira.midapp.ast.api.messaging.result.AstMediaVerifyResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** Media streams (Media*Impl) over several chunks, and access tokens (AccessTokenSecurityImpl). */
@RunWith(RobolectricTestRunner.class)
public class MediaAndTokenTest {

    /**
     * The three chunks have different lengths, so chunk boundaries fall at uneven offsets in the
     * joined data.
     */
    static final String[] CHUNKS = {"The first chunk, ", "a second one of another length, ", "and the end."};

    @Test
    public void mediaIsEncryptedAndDecryptedInChunks() {
        new SdkHarness().init();
        MediaEncryptImpl encrypt = new MediaEncryptImpl();
        assertEquals(OK, encrypt.init());
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        for (String chunk : CHUNKS) {
            AstMediaEncryptUpdateResult update = encrypt.update(utf8(chunk));
            assertEquals(OK, update.getStatus());
            // Each encrypted chunk must differ from its plaintext, so update cannot simply pass
            // the bytes through.
            assertFalse(Arrays.equals(utf8(chunk), update.getEncryptedData()));
            encrypted.write(update.getEncryptedData(), 0, update.getEncryptedData().length);
        }
        AstMediaEncryptCompleteResult complete = encrypt.complete();
        assertEquals(OK, complete.getStatus());

        MediaDecryptImpl decrypt = new MediaDecryptImpl();
        // The secrets from the encrypt side's complete() are all that decrypt needs to start.
        assertEquals(OK, decrypt.init(complete.getSecrets()));
        byte[] all = encrypted.toByteArray();
        // The ciphertext is split at byte 5 rather than at the original chunk boundaries, so
        // decrypt has to carry its state across updates. Only the joined text of both outputs is
        // compared, since either call may return fewer bytes than it was given.
        AstMediaDecryptResult first = decrypt.update(Arrays.copyOf(all, 5));
        AstMediaDecryptResult rest = decrypt.update(Arrays.copyOfRange(all, 5, all.length));
        assertEquals(OK, rest.getStatus());
        assertEquals(String.join("", CHUNKS), new String(first.getDecryptedData(), StandardCharsets.UTF_8)
                + new String(rest.getDecryptedData(), StandardCharsets.UTF_8));
        assertEquals(OK, decrypt.complete());
    }

    @Test
    public void mediaIsSignedAndVerifiedInChunksAndAChangedChunkFails() {
        SdkHarness r = new SdkHarness().init();
        // The identity's certificate is what a successful verify must report as the signer.
        byte[] certificate = r.identity(r.sdk.getMessaging(r.recorder(AstMessagingListener.class)));
        MediaSignImpl sign = new MediaSignImpl();
        assertEquals(OK, sign.init());
        for (String chunk : CHUNKS) {
            assertEquals(OK, sign.update(utf8(chunk)));
        }
        AstMediaSignResult signature = sign.complete();
        assertEquals(OK, signature.getStatus());
        // Only the middle chunk changes, by upper-casing it. Every update on it still returns OK,
        // so the failure only shows up at complete().
        String[] changed = {CHUNKS[0], CHUNKS[1].toUpperCase(), CHUNKS[2]};
        for (String[] chunks : new String[][]{CHUNKS, changed}) {
            MediaVerifyImpl verify = new MediaVerifyImpl();
            assertEquals(OK, verify.init(signature.getSignature()));
            for (String chunk : chunks) {
                assertEquals(OK, verify.update(utf8(chunk)));
            }
            AstMediaVerifyResult result = verify.complete();
            // The reference comparison chunks == CHUNKS tells the two loop passes apart. A failed
            // verification reports an empty signer certificate rather than the identity's
            // certificate.
            assertEquals(chunks == CHUNKS ? OK : FAILED, result.getStatus());
            assertArrayEquals(chunks == CHUNKS ? certificate : new byte[0], result.getSignerCertificate());
        }
    }

    @Test
    public void mediaStepsAreRefusedOutOfOrderOrWithoutWhatTheyNeed() {
        new SdkHarness().init();
        MediaEncryptImpl encrypt = new MediaEncryptImpl();
        assertEquals(INVALID_STATE, encrypt.update(utf8("early")).getStatus());
        assertEquals(INVALID_STATE, encrypt.complete().getStatus());
        MediaDecryptImpl decrypt = new MediaDecryptImpl();
        // Three bytes are not accepted as decryption secrets.
        assertEquals(INVALID_PARAMETER, decrypt.init(new byte[3]));
        assertEquals(INVALID_STATE, decrypt.complete());
        MediaVerifyImpl verify = new MediaVerifyImpl();
        // Plain text that is not a signature is refused at init.
        assertEquals(INVALID_PARAMETER, verify.init(utf8("no signature")));
        assertEquals(INVALID_STATE, verify.complete().getStatus());
        MediaSignImpl sign = new MediaSignImpl();
        // No identity was created in this test, so sign's init is refused. Its update then fails
        // with INVALID_STATE because init never succeeded.
        assertEquals(NOT_AVAILABLE, sign.init());
        assertEquals(INVALID_STATE, sign.update(utf8("data")));
    }

    @Test
    public void accessTokenForANonceIsVerifiedAndAWrongSignatureFails() {
        SdkHarness r = new SdkHarness().init();
        AccessTokenSecurityImpl tokens = new AccessTokenSecurityImpl();
        // Before any identity exists, no token can be generated.
        assertEquals(NOT_AVAILABLE, tokens.generateAccessToken(utf8("nonce-1")).getStatus());
        r.identity(r.sdk.getMessaging(r.recorder(AstMessagingListener.class)));
        AstAccessTokenGenerateResult generated = tokens.generateAccessToken(utf8("nonce-1"));
        assertEquals(OK, generated.getStatus());
        // The token is ASCII text in three dot-separated parts: header, payload and signature.
        String[] jwt = new String(generated.getJSONWebTokenData(), StandardCharsets.US_ASCII).split("\\.");
        assertEquals(3, jwt.length);
        Base64.Decoder b64 = Base64.getUrlDecoder();
        // The payload, once decoded, must contain the nonce in URL-safe Base64 without padding.
        assertTrue(new String(b64.decode(jwt[1]), StandardCharsets.UTF_8).contains(Base64.getUrlEncoder().withoutPadding().encodeToString(utf8("nonce-1"))));
        // The verified input is "header.payload", and the signature is the decoded third part,
        // checked separately.
        byte[] token = (jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.US_ASCII);
        byte[] signature = b64.decode(jwt[2]);
        assertEquals(OK, tokens.verifyAccessToken(token, signature));
        // Flipping one bit of the signature, or passing a 3-byte signature, both give FAILED.
        signature[10] ^= 1;
        assertEquals(FAILED, tokens.verifyAccessToken(token, signature));
        assertEquals(FAILED, tokens.verifyAccessToken(token, new byte[3]));
    }
}
