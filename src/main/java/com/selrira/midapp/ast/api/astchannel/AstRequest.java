package com.selrira.midapp.ast.api.astchannel;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activation.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Contains input data for network transfer.
 *
 * @see AstRequest.Builder
 */
public class AstRequest {

    /**
     * logging tag.
     */
    public static final String TAG = Logger.simpleName(AstRequest.class);

    public final String url;
    public final AstHttpMethod httpMethod;
    public final byte[] sendData;
    public final List<String> header;
    public final int timeout;

    /**
     * Copies the builder's header list and data array, so later changes to the builder do not
     * alter this request.
     */
    private AstRequest(@NonNull Builder builder) {
        this.url = builder.url;
        this.timeout = builder.timeout;
        this.httpMethod = builder.httpMethod;

        // Build String list
        this.header = new LinkedList<>();
        for (String str : builder.header) {
            header.add(str);
        }
        // Added only when both username and password are set, after the caller's headers. NO_WRAP
        // keeps the Base64 value on one line. Example: "u" and "p" give "u:p", which encodes to
        // "Authorization: Basic dTpw".
        if (builder.httpAuthPassword != null && builder.httpAuthUsername != null) {
            String credentials = builder.httpAuthUsername + ":" + new String(builder.httpAuthPassword);
            String basicAuthValue = "Authorization: Basic " + new String(Base64.encode(credentials.getBytes(), Base64.NO_WRAP));
            header.add(basicAuthValue);
        }

        this.sendData = new byte[builder.transferData.length];
        System.arraycopy(builder.transferData, 0, sendData, 0, builder.transferData.length);
    }

    /**
     * Compares sendData by content. Header equality depends on order. hashCode uses the same
     * fields, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {

        boolean result = false;

        if (obj instanceof AstRequest) {
            AstRequest astRequest = (AstRequest) obj;

            result = url.equals(astRequest.url) &&
                    Arrays.equals(sendData, astRequest.sendData) &&
                    header.equals(astRequest.header) &&
                    timeout == astRequest.timeout &&
                    httpMethod == astRequest.httpMethod;
        }
        return result;
    }

    public List<String> getHeader() {
        return header;
    }

    /**
     * Splits each entry at its first colon. The name is kept as is and the value is trimmed, so
     * "Host: a:443" gives "Host" -> "a:443". With duplicate names, the last one wins. An entry
     * without a colon makes substring throw StringIndexOutOfBoundsException.
     */
    public Map<String, String> getHeaderMap() {
        Map<String, String> headerMap = new HashMap<>();

        for (String headerValue : header) {
            headerMap.put(headerValue.substring(0, headerValue.indexOf(':', 0)),
                    headerValue.substring(headerValue.indexOf(':', 0) + 1,
                            headerValue.length()).trim());
        }

        return headerMap;
    }

    public AstHttpMethod getHttpMethod() {
        return httpMethod;
    }

    @NonNull
    public byte[] getSendData() {
        return sendData;
    }

    public int getTimeout() {
        return timeout;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * Standard 17/31 combination over the same fields that equals() compares.
     */
    @Override
    public int hashCode() {

        int result = 17;

        result = 31 * result + url.hashCode();
        result = 31 * result + Arrays.hashCode(sendData);
        result = 31 * result + timeout;
        result = 31 * result + header.hashCode();
        result = 31 * result + httpMethod.hashCode();

        return result;
    }

    /**
     * Builder class for {@link AstRequest}. All settings must be set using a builder instance.
     */
    public static class Builder {

        /**
         * mandatory, HTTPS URL where transfer goes to.
         */
        public final String url;

        /**
         * optional, defaults to {@link AstChannel#DEFAULT_TIMEOUT}
         */
        public int timeout = 0;

        /**
         * optional, defaults to {@code new byte[0]}
         */
        @NonNull
        public byte[] transferData = new byte[0];

        /**
         * optional, defaults to {@code new LinkedList<String>()}
         */
        public List<String> header = new LinkedList<>();

        /**
         * optional, defaults to {@link AstHttpMethod#GET}
         */
        public AstHttpMethod httpMethod = AstHttpMethod.GET;

        /**
         * username for basic authorization
         */
        public String httpAuthUsername = null;

        /**
         * password for basic authorization
         */
        public char[] httpAuthPassword = null;

        /**
         * Creates a new Builder instance from a provided {@link AstRequest} instance.<br>
         * The newly created Builder instance allows to customize some data fields using the
         * builder instance and to create a new modified {@link AstRequest} instance
         *
         * @param astRequest the astRequest object to use as prototype
         * @throws NullPointerException if a parameter is {@code null}
         */
        public Builder(@NonNull AstRequest astRequest) {

            // @NonNull is not enforced at runtime, hence the explicit check.
            if (astRequest == null) {
                Logger.LOG.begin(TAG).appendCode(10742).endLine();
                throw new NullPointerException("AstRequest must not be null");
            }

            // The builder copies the prototype's data array and header list, so changes to the
            // builder leave the prototype untouched. Any Authorization header already in that list
            // is carried over, so calling basicAuth() again adds a second one.
            this.url = astRequest.getUrl();
            this.transferData = astRequest.getSendData().clone();
            this.timeout = astRequest.getTimeout();
            this.header = new LinkedList<>(astRequest.getHeader());
            this.httpMethod = astRequest.getHttpMethod();
        }

        public Builder(@NonNull String url) {
            this.url = url;
        }

        /**
         * optional, sets username and password for basic authorization.
         */
        public Builder basicAuth(@Nullable String username, @Nullable char[] password) {
            this.httpAuthUsername = username;
            this.httpAuthPassword = password;
            return this;
        }

        /**
         * @return anew created {@link AstRequest}
         * @throws NullPointerException     if a parameter is {@code null}
         * @throws InvalidParameterException if restrictions for builder settings are violated.
         */
        public AstRequest build() {

            // Null checks must come before construction, because the constructor iterates the
            // header list and reads transferData.length.
            if (url == null) {
                Logger.LOG.begin(TAG).appendCode(10743).endLine();
                throw new NullPointerException("URL must not be null");
            }

            if (header == null) {
                Logger.LOG.begin(TAG).appendCode(10744).endLine();
                throw new NullPointerException("header must not be null");
            }

            if (httpMethod == null) {
                Logger.LOG.begin(TAG).appendCode(10745).endLine();
                throw new NullPointerException("httpMethod must not be null");
            }

            if (transferData == null) {
                Logger.LOG.begin(TAG).appendCode(10746).endLine();
                throw new NullPointerException("sendData must not be null");
            }

            final AstRequest astRequest = new AstRequest(this);

            // An unknown or missing protocol raises MalformedURLException, which is reported as
            // "Malformed URL".
            try {
                if (!new URL(astRequest.getUrl()).getProtocol().equals("https")) {
                    Logger.LOG.begin(TAG).appendCode(10747).endLine();
                    throw new InvalidParameterException("URL protocol must be https");
                }
            } catch (MalformedURLException e) {
                Logger.LOG.begin(TAG).appendCode(10748).endLine();
                throw new InvalidParameterException("Malformed URL");
            }

            // Reject cookie headers and headers ending in CR or LF
            for (String header : astRequest.getHeader()) {
                if (header.startsWith("Set-Cookie") || header.startsWith("Cookie") || header.startsWith("Set-Cookie2")) {
                    Logger.LOG.begin(TAG).appendCode(10749).endLine();
                    throw new InvalidParameterException("No cookie header allowed");
                } else if (header.endsWith("\n") || header.endsWith("\r")) {
                    Logger.LOG.begin(TAG).appendCode(10750).appendRaw(header).endLine();
                    throw new InvalidParameterException("CR or LF at end of header " + header + "found");
                }
            }

            // The default empty data lets a plain GET pass. Any body requires POST.
            if ((astRequest.httpMethod == AstHttpMethod.GET) && (astRequest.getSendData().length != 0)) {
                Logger.LOG.begin(TAG).appendCode(10751).endLine();
                throw new InvalidParameterException("GET does not allow to post data");
            }
            return astRequest;
        }

        /**
         * sets a new {@code List<String>} of header entries.
         *
         * @param header header entry of http transfer
         * @return reference to this instance
         */
        public Builder header(@NonNull List<String> header) {
            this.header = header;
            return this;
        }

        /**
         * Configures and sets a Map containing Http Headers of Https Request
         */
        public Builder headerMap(@NonNull Map<String, String> headerMap) {
            // A null map leaves the header list null, so build() later throws
            // NullPointerException.
            if (headerMap == null) {
                this.header = null;
            } else {
                this.header = new LinkedList<>();
                for (Map.Entry<String, String> e : headerMap.entrySet()) {
                    // Uses the "Name: value" form that getHeaderMap() parses back. Entry order
                    // follows the map's iteration order.
                    String headerString = e.getKey() + ": " + e.getValue();
                    this.header.add(headerString);
                }
            }
            return this;
        }

        /**
         * optional, defaults to {@code HTTP_METHOD.GET}.
         */
        public Builder httpMethod(@NonNull AstHttpMethod httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        /**
         * sets new timeout. Default timeout is {@link AstChannel#DEFAULT_TIMEOUT}.
         *
         * @param timeout timeout in milliseconds, 0 for default timeout
         * @return reference to this instance
         */
        public Builder timeout(@NonNull int timeout) {
            // 0 selects the channel's default timeout.
            this.timeout = timeout;
            return this;
        }

        /**
         * Configures and sets the parameter to transfer to the registered URL.
         *
         * @param sendData http send body, must never be {@code null} (could be {@code new byte[0]} instead).
         * @return reference to this instance.
         */
        public Builder transferData(@NonNull byte[] sendData) {
            // Stored by reference until build() copies it into the request.
            this.transferData = sendData;
            return this;
        }
    } /* End Builder */

}
