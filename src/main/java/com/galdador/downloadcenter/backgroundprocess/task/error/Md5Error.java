/*
 * DownloadError raised when a file's MD5 differs from the expected one. Its toString adds the
 * message when present.
 */
package com.galdador.downloadcenter.backgroundprocess.task.error;

public class Md5Error extends DownloadError {

    public Md5Error(String msg) {
        super(msg);
    }

    @Override
    public String toString() {
        String msg = getLocalizedMessage();
        if (msg != null)
            return "Md5Error: " + msg;
        return "Md5Error";
    }
}
