/*
 * Checked exception that carries an int error code alongside its message.
 */
package com.galdador.xhx.serviceapi.netchannel.exception;

public class NetChannelException extends Exception {

    public final static int NETCHANNEL_NOT_INIT = 1;

    private static final long serialVersionUID = 100;
    private int errorCode;

    @Override
    public String toString() {

        String toStr;

        // The one-argument constructor passes an empty, non-null message, so this branch runs;
        // NETCHANNEL_NOT_INIT then prints " (1)", with a leading space.
        if (getMessage() != null) {
            toStr = getMessage() + " ("+getErrorCode()+")";
        }else{
            toStr = "Reason: (" + getErrorCode() + ")";
        }

        return toStr;
    }

    public NetChannelException(int errorCode) {
        this(errorCode, "");
    }

    public NetChannelException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    /**
     * 返回错误码
     */
    public int getErrorCode() {
        return errorCode;
    }
}
