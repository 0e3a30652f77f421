/*
 * Checked exception for a failed SHA check. Its toString puts the class name before the message
 * when there is one.
 */
package com.galdador.downloadcenter.backgroundprocess.task.error;

public class ShaCheckError extends Exception {

    public ShaCheckError(String msg) {
        super(msg);
    }

    @Override
    public String toString() {
        String msg = getLocalizedMessage();
        if (msg != null)
            return "ShaCheckError: " + msg;
        return "ShaCheckError";
    }
}
