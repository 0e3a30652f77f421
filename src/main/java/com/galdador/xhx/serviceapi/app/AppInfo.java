/*
 * Mutable app status record. enabled starts true, and the other fields start null or false until
 * set. Title is read back through getTitle, and content through getMessage.
 */
package com.galdador.xhx.serviceapi.app;

public class AppInfo {
    private boolean enabled = true;
    private String title;
    private String content;
    private String device;
    private boolean maintaining;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns whatever setContent last stored, or null if it was never called.
     */
    public String getMessage() {
        return content;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setMaintaining(boolean maintaining) {
        this.maintaining = maintaining;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }


}
