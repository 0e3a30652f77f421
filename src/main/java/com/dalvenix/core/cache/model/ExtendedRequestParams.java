/*
 * Network request parameters with extra flags, an error code and a tag.
 */
package com.dalvenix.core.cache.model;

public interface ExtendedRequestParams extends NetworkRequestParams {

    boolean isSilent();

    boolean isEnabled();

    boolean isRetryable();

    int getErrorCode();

    String getTag();
}
