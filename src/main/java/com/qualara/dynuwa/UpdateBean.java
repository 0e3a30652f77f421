/*
 * Serializable value object carrying everything the update dialog needs. It holds the policy and
 * device ids used in reports, the download URL and expected MD5, the local APK path and save
 * directory, the version text, and optional styling resources. The dialog reads it from its
 * arguments Bundle under "key_update_bean". Because the reporter travels inside it, UpdateReporter
 * must stay Serializable too.
 */
package com.qualara.dynuwa;

import java.io.Serializable;

public class UpdateBean implements Serializable{
    /**
     * A fixed id keeps previously serialized instances readable after compatible changes to the
     * fields.
     */
    private static final long serialVersionUID = 1L;
    /**
     * When true, the dialog hides its close action, refuses cancel, and shows download progress in
     * place.
     */
    private boolean forceUpdate;
    private long policyId;
    private String updateContent;
    private String downloadUrl;
    private String deviceId;
    /**
     * Must be non-null: the dialog calls it unguarded both when it shows and on each OK tap.
     */
    private UpdateReporter reporter;
    /**
     * Compared with the file at filePath before installing, and also handed to the downloader; an
     * empty value is not passed on to the download task.
     */
    private String md5;
    private String versionName;
    /**
     * Path of the APK that is checked and installed; a file that fails the MD5 check is deleted
     * here before a new download.
     */
    private String filePath;
    /**
     * Directory the downloader writes newVersion.apk into.
     */
    private String saveDir;
    /**
     * The value 3 switches the dialog to install/don't-install wording and makes it cancelable
     * again.
     */
    private int updateType;
    /**
     * 0 means none; the default top image is then used, both as the image and as the Glide
     * placeholder.
     */
    private int imageResId;
    /**
     * When non-empty, it is loaded over the network in place of imageResId.
     */
    private String imageUrl;
    /**
     * A non-zero value takes priority over the two gradient ends.
     */
    private int buttonColorRes;
    private int progressColorRes;
    /**
     * The gradient applies only when both ends are non-zero and buttonColorRes is 0.
     */
    private int buttonGradientStart;
    private int buttonGradientEnd;

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean update) {
        this.forceUpdate = update;
    }

    public long getPolicyId() {
        return policyId;
    }

    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public UpdateReporter getReporter() {
        return reporter;
    }

    public void setReporter(UpdateReporter reporter) {
        this.reporter = reporter;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getButtonColorRes() {
        return buttonColorRes;
    }

    public void setButtonColorRes(int buttonColorRes) {
        this.buttonColorRes = buttonColorRes;
    }

    public int getButtonGradientStart() {
        return buttonGradientStart;
    }

    public void setButtonGradientStart(int buttonGradientStart) {
        this.buttonGradientStart = buttonGradientStart;
    }

    public int getButtonGradientEnd() {
        return buttonGradientEnd;
    }

    public void setButtonGradientEnd(int buttonGradientEnd) {
        this.buttonGradientEnd = buttonGradientEnd;
    }

    public int getProgressColorRes() {
        return progressColorRes;
    }

    public void setProgressColorRes(int progressColorRes) {
        this.progressColorRes = progressColorRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
