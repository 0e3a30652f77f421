/*
 * Checked exception for unzip failures. Its toString uses the message first, then the cause's
 * text, then the bare name.
 */
package com.galdador.downloadcenter.backgroundprocess.task.error;

public class UnzipError extends Exception {

    public UnzipError(String msg) {
        super(msg);
    }

    public UnzipError(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    @Override
    public String toString() {
        String msg = getLocalizedMessage();
        if (msg != null) {
            return "UnzipError: " + msg;
        }
        // Reached when the exception was built with a null message and a cause.
        if (getCause() != null) {
            return "UnzipError: " + getCause().toString();
        }
        return "UnzipError";
    }
}
