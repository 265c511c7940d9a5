/*
 * Holds one finished HTTP exchange as an immutable AstResponse. Callers fill a Builder and call
 * build(), which rejects nulls and any status/code pair that doesn't match before returning the
 * response. The constructor drops cookie headers, strips line breaks from the other headers and
 * copies the body into its own array. getReceivedHeaderMap re-parses the stored lines on each
 * call, and equals and hashCode use the same five fields.
 */
package app.activation;

import com.selrira.midapp.ast.api.astchannel.AstResponse;
import com.selrira.midapp.ast.api.astchannel.AstTransferStatus;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class HttpResponse implements AstResponse {

    public final int httpCode;
    public final int internalError;
    public final byte[] receivedData;
    public final List<String> receivedHeader;
    public final AstTransferStatus transferStatus;


    /**
     * The public fields start as a valid set (code 200 with status OK, internalError -1, an empty
     * body and an empty header list), so build() succeeds with no setter called. Setters store
     * values as given, null included, and return this for chaining.
     */
    public static final class Builder {
        public int httpCode = 200;
        public int internalError = -1;
        public byte[] receivedData = new byte[0];
        public List<String> header = new LinkedList<>();
        public AstTransferStatus status = AstTransferStatus.OK;


        public Builder() {
        }

        public Builder setHttpCode(int httpCode) {
            this.httpCode = httpCode;
            return this;
        }


        public Builder setInternalError(int internalError) {
            this.internalError = internalError;
            return this;
        }


        public Builder setReceivedData(byte[] receivedData) {
            this.receivedData = receivedData;
            return this;
        }


        public Builder setHeader(List<String> header) {
            this.header = header;
            return this;
        }


        public Builder setStatus(AstTransferStatus status) {
            this.status = status;
            return this;
        }


        /**
         * A null body, header list or status throws NullPointerException. The status and the code
         * must agree: OK needs exactly 200, and any other status needs a code other than 200. So
         * changing only the status away from OK fails with the default 200, and OK with 404 fails
         * too.
         */
        public HttpResponse build() {
            if (this.receivedData == null) {
                throw new NullPointerException("receivedData must not be null");
            }
            if (this.header == null) {
                throw new NullPointerException("header must not be null");
            }
            if (this.status == null) {
                throw new NullPointerException("status must not be null");
            }
            HttpResponse response = new HttpResponse(this);
            if (!((this.status == AstTransferStatus.OK && this.httpCode == 200)
                    || (this.status != AstTransferStatus.OK && this.httpCode != 200))) {
                throw new InvalidParameterException("httpCode 200 is only allowed for status OK");
            }
            return response;
        }
    }


    public HttpResponse(Builder builder) {
        this.transferStatus = builder.status;
        this.httpCode = builder.httpCode;
        this.internalError = builder.internalError;
        this.receivedHeader = new LinkedList<>();
        // Cookie headers are left out, line breaks are stripped from the rest
        for (String head : builder.header) {
            // This is a case-sensitive prefix match, so any line starting with "Cookie" or
            // "Set-Cookie" is dropped, e.g. "Cookie: b=2". A kept line such as "X-Id: 7\r\n" is
            // stored as "X-Id: 7".
            if (!head.startsWith("Set-Cookie") && !head.startsWith("Cookie") && !head.startsWith("Set-Cookie2")) {
                this.receivedHeader.add(head.replaceAll("[\n\r]", ""));
            }
        }
        // A fresh array keeps the response body fixed if the caller later reuses the builder's
        // array.
        this.receivedData = new byte[builder.receivedData.length];
        System.arraycopy(builder.receivedData, 0, this.receivedData, 0, builder.receivedData.length);
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HttpResponse)) {
            return false;
        }
        HttpResponse other = (HttpResponse) obj;
        return this.transferStatus.equals(other.transferStatus)
                && Arrays.equals(this.receivedData, other.receivedData)
                && this.receivedHeader.equals(other.receivedHeader)
                && this.httpCode == other.httpCode
                && this.internalError == other.internalError;
    }


    @Override
    public int getHttpCode() {
        return httpCode;
    }


    @Override
    public int getInternalError() {
        return internalError;
    }


    @Override
    public byte[] getReceivedData() {
        return receivedData;
    }


    @Override
    public List<String> getReceivedHeader() {
        return receivedHeader;
    }


    @Override
    public Map<String, String> getReceivedHeaderMap() {
        Map<String, String> headerMap = new HashMap<>();
        String header;
        for (String str : receivedHeader) {
            header = str;
            // Each line is split at its first ':' (58 is that character's code). The name keeps
            // its spacing, the value is trimmed, and lines with no colon are skipped. "Host: a:b"
            // maps "Host" to "a:b". For a repeated name the last line wins, since HashMap.put
            // overwrites.
            if (header.indexOf(':', 0) != -1) {
                headerMap.put(header.substring(0, header.indexOf(':', 0)), header.substring(header.indexOf(58, 0) + 1, header.length()).trim());
            }
        }
        return headerMap;
    }


    @Override
    public AstTransferStatus getStatus() {
        return transferStatus;
    }


    @Override
    public int hashCode() {
        // Starts from 527, which is 17 times 31, then multiplies the total by 31 before adding
        // each field in equals' order. Int overflow just wraps, and responses equal under equals
        // get equal hashes.
        return ((((((((this.transferStatus.hashCode() + 527) * 31) + Arrays.hashCode(this.receivedData)) * 31) + this.receivedHeader.hashCode()) * 31) + this.httpCode) * 31) + this.internalError;
    }


    @Override
    public String toString() {
        // Shows only the body length, e.g. "12 bytes." followed by a newline; headers and body
        // bytes are left out.
        return getReceivedData().length + " bytes.\n";
    }
}
