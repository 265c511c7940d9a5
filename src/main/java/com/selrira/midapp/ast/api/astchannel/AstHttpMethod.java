package com.selrira.midapp.ast.api.astchannel;

/**
 * possible HTTP methods set by {@link AstRequest.Builder#httpMethod(AstHttpMethod)}
 */
public enum AstHttpMethod {
    /**
     * build() rejects a GET whose send data is not empty.
     */
    POST,
    GET
}
