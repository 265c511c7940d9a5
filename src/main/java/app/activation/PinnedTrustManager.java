/*
 * Pins TLS server trust to a single certificate: checkServerTrusted accepts only a one-certificate
 * chain whose serial number equals expectedSerial, and client authentication is always refused.
 * createSocketFactory installs this manager as the only trust manager of a TLS SSLContext.
 * createHostnameVerifier logs the host and defers to the platform's default verifier, so a
 * connection using both must pass the hostname check and the serial check.
 */
package app.activation;

import java.math.BigInteger;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.ui.helpers.ViewUtils;

public class PinnedTrustManager implements X509TrustManager {

    public static final String TAG = Logger.simpleName(PinnedTrustManager.class);

    public BigInteger expectedSerial = new BigInteger("11337252888665319974");

    public PinnedTrustManager() {
    }

    public static SSLSocketFactory createSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        TrustManager[] trustManagers = new TrustManager[1];
        trustManagers[0] = new PinnedTrustManager();
        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // the provider choose its default source.
        sslContext.init(null, trustManagers, null);
        return sslContext.getSocketFactory();
    }

    public static HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public final boolean verify(String hostname, SSLSession sslSession) {
                Logger.LOG.begin(TAG).appendCode(10336).appendUrl(hostname).endLine();

                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
            }
        };
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Logger.LOG.begin(TAG).appendCode(10330).appendRaw(authType).appendCode(10331).endLine();

        // Throwing on every call means this manager never accepts a client chain.
        throw new CertificateException("CLIENT_AUTH_NOT_SUPPORTED");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        for (X509Certificate s : chain) {
            Logger.LOG.begin(TAG).appendCode(10332).appendRaw(s.toString()).endLine();
        }

        // A chain of two certificates, such as a leaf plus an intermediate, fails here before the
        // serial is examined, so the server must present the pinned certificate alone.
        if (chain.length != 1) {
            Logger.LOG.begin(TAG).appendCode(10333).appendInt(chain.length).endLine();
            throw new CertificateException("invalid chain length");
        }

        // BigInteger.compareTo returning 0 means numeric equality, so the match does not depend on
        // object identity.
        boolean serialMatches = chain[0].getSerialNumber().compareTo(expectedSerial) == 0;
        if (!serialMatches) {
            Logger.LOG.begin(TAG).appendCode(10334).appendRaw(chain[0].toString()).endLine();
            throw new CertificateException("invalid certificate");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10335);
        return null;
    }


}
