/*
 * Turns an OkHttp response into bytes, failing with a DownloadError or an I/O error.
 */
package com.galdador.downloadcenter.backgroundprocess.task.download;

import com.galdador.downloadcenter.backgroundprocess.task.error.DownloadError;

import okhttp3.Response;

import java.io.IOException;

public interface ResponseParser {

    byte[] parse(Response response) throws DownloadError, IOException;
}
