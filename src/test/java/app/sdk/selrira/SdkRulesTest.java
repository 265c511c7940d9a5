/*
 * Checks the rules the SDK jobs rest on: commands are refused once the SDK is uninitialized, init
 * needs every required configuration parameter, AppConfigReader checks that parameters exist and
 * have the asked type, and AstRequest.Builder only builds requests that meet its URL, header and
 * body rules. Configuration is changed through the harness's config map, which the recorder
 * listener reads at lookup time.
 */
package app.sdk.selrira;

import static app.sdk.selrira.SdkHarness.VD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.activation.AppConfigReader;

import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.astchannel.AstHttpMethod;
import com.selrira.midapp.ast.api.astchannel.AstRequest;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.sdk.sdkapi.SdkException;
import com.selrira.midapp.ast.sdk.sdkapi.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void commandsAreRefusedWhileUninitialized() throws Exception {
        SdkHarness h = new SdkHarness().init();
        // exit puts the SDK back into the uninitialized state, so the commands after it get
        // INVALID_STATE.
        h.sdk.exit(0);
        h.sdk.doLogin(VD, "1234".toCharArray(), "alice");
        h.sdk.getOfflineFunctions(h.offline()).doGenerateOtp(new byte[]{1});
        assertEquals("onLoginEnd [VIRTUALDEVICE, INVALID_STATE, null, null, -1, 0]", h.last("onLoginEnd"));
        assertEquals("onGenerateOtpEnd [INVALID_STATE, null]", h.last("onGenerateOtpEnd"));
        assertEquals("onReport [VIRTUALDEVICE, " + f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a() + "]", h.last("onReport"));
    }

    @Test
    public void initFailsWithoutARequiredParameter() throws Exception {
        SdkHarness h = new SdkHarness();
        // The parameter is removed before init, so init's lookup gets null. The later command then
        // finds the SDK in INVALID_STATE.
        h.config.remove(AstConfigParameter.SERVER_BUSY_TIMEOUT);
        h.init();
        h.sdk.doSetUserId("alice");
        assertEquals("onSetUserIdEnd [INVALID_STATE]", h.last("onSetUserIdEnd"));
    }

    @Test
    public void appConfigReaderChecksRequiredParametersAndTypes() throws Exception {
        SdkHarness h = new SdkHarness();
        // The reader asks the recorder listener, so the entry removed from h.config further down
        // is already missing at the next lookup.
        AppConfigReader reader = new AppConfigReader(h.recorder(AstSdkListener.class));
        assertEquals(Integer.valueOf(30), reader.getParameter(Integer.class, AstConfigParameter.SERVER_BUSY_TIMEOUT));
        // CONFIG_BUNDLE is not in config, yet the reader returns null without throwing.
        assertNull(reader.getParameter(String.class, AstConfigParameter.CONFIG_BUNDLE));
        h.config.remove(AstConfigParameter.CONNECTION_RETRY_COUNTER);
        // A missing CONNECTION_RETRY_COUNTER throws SdkException with that parameter's error code.
        SdkException missing = assertThrows(SdkException.class, () -> reader.getParameter(Integer.class, AstConfigParameter.CONNECTION_RETRY_COUNTER));
        assertEquals(f.PARAM_CONNECTION_RETRY_COUNTER_IS_NULL.getCode(), missing.errorCode);
        // CERTIFICATE_POLICY holds the String "software", so asking for an Integer fails with the
        // type error code.
        SdkException wrongType = assertThrows(SdkException.class, () -> reader.getParameter(Integer.class, AstConfigParameter.CERTIFICATE_POLICY));
        assertEquals(f.PARAM_CERTIFICATE_POLICY_TYPE.getCode(), wrongType.errorCode);
    }

    @Test
    public void requestsAreHttpsWithoutCookiesOrLineBreaks() {
        assertEquals("https://bank.example/a", new AstRequest.Builder("https://bank.example/a").build().getUrl());
        // A plain http URL is rejected at build time.
        assertThrows(InvalidParameterException.class, () -> new AstRequest.Builder("http://bank.example/a").build());
        assertThrows(InvalidParameterException.class, () -> new AstRequest.Builder("https://bank.example/a")
                .header(new ArrayList<>(Arrays.asList("Cookie: a=b"))).build());
        assertThrows(InvalidParameterException.class, () -> new AstRequest.Builder("https://bank.example/a")
                .header(new ArrayList<>(Arrays.asList("X-A: b\n"))).build());
        // A body without POST is refused; with POST, line of the next assertion, the one byte is
        // kept.
        assertThrows(InvalidParameterException.class, () -> new AstRequest.Builder("https://bank.example/a")
                .transferData(new byte[]{1}).build());
        assertTrue(new AstRequest.Builder("https://bank.example/a").httpMethod(AstHttpMethod.POST)
                .transferData(new byte[]{1}).build().getSendData().length == 1);
    }
}
