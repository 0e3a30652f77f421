package com.galdador.downloadcenter.backgroundprocess.common;

/**
 * Names of the values a download task keeps from its HTTP response.
 */
public class DownloadConstants {
    public static class ResponseField {
        public static final String STATUS_CODE = "statusCode";
        public static final String ETAG = "etag";
        public static final String CONTENT_TYPE = "contentType";
        public static final String CONTENT_LENGTH = "contentLength";
        public static final String CONTENT_LOCATION = "contentLocation";
        public static final String LOCATION = "location";
    }
}
