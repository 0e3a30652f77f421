/*
 * Checked exception for an empty file. Its toString puts the class name before the message when
 * there is one.
 */
package com.galdador.downloadcenter.backgroundprocess.task.error;

public class EmptyFileError extends Exception {

    public EmptyFileError(String msg) {
        super(msg);
    }

    @Override
    public String toString() {
        String msg = getLocalizedMessage();
        if (msg != null)
            return "EmptyFileError: " + msg;
        return "EmptyFileError";
    }
}
