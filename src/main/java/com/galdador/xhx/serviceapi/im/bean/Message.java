/*
 * Mutable chat message record holding ids, flags, sender name, content, link, raw bytes and
 * display state such as upload, download and send-failure flags. The type field packs the sender
 * side into its last decimal digit: setSelf multiplies type by ten and adds one for the user's own
 * messages. The full constructor calls setSelf, so a message built with type 3 ends up with type
 * 31 when self or 30 when not. hashCode mixes id, timestamp, content, isSelf and failedToSend.
 */
package com.galdador.xhx.serviceapi.im.bean;

public class Message {
    private long flags;
    private long flags2;
    private int guid;
    private long id;
    private long timestamp;
    private String name;
    /**
     * Raw kind until setSelf runs, then kind times ten plus a 0/1 self digit.
     */
    private int type = 0;
    /**
     * Boxed Boolean; setSelf and hashCode unbox it.
     */
    private Boolean isSelf = false;
    private String content;
    private String link;
    private byte[] bytes;
    private String icon;
    private String localId;
    private boolean failedToSend = false;
    private boolean isSameDay = true;

    private int intoType;
    private boolean isDownload = false;
    private boolean isUploading = false;
    private String defaultColor;
    private int friendId;

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }


    /**
     * Only this constructor sets localId, using the current time in milliseconds as a decimal
     * string; the other two leave it null.
     */
    public Message(long id) {
        this.id = id;
        setLocalId("" + System.currentTimeMillis());
    }

    /**
     * type stays unpacked here because setSelf is not called.
     */
    public Message(long id, Integer type){
        this.id = id;
        this.type = type;
    }

    public Message(long id, Integer type, String name, String content, boolean isSelf, long timestamp){
        this.id = id;
        this.type = type;

        this.name = name;
        this.content = content;
        // setSelf below assigns the same value again and also packs it into type.
        this.isSelf = isSelf;
        this.timestamp = timestamp;
        setSelf(isSelf);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        // Returns "" for an unset name so callers need no null check.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same field as getSelf.
     */
    public Boolean isSelf() {
        return isSelf;
    }

    /**
     * Each call multiplies type again: with type 3, setSelf(true) gives 31, and calling it a
     * second time gives 311. It is meant to run once per message.
     */
    public void setSelf(Boolean self) {
        isSelf = self;
        this.type *= 10;
        if(isSelf){
            this.type++;
        }
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public Boolean getSelf() {
        return isSelf;
    }

    public long getFlags2() {
        return flags2;
    }

    public void setFlags2(long flags2) {
        this.flags2 = flags2;
    }

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean isFailedToSend() {
        return failedToSend;
    }

    public void setFailedToSend(boolean failedToSend) {
        this.failedToSend = failedToSend;
    }

    public boolean isSameDay() {
        return isSameDay;
    }

    public void setSameDay(boolean sameDay) {
        isSameDay = sameDay;
    }

    public int getIntoType() {
        return intoType;
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, then combines the
        // other fields with the usual 31 multiplier.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (isSelf ? 1 : 0);
        result = 31 * result + (failedToSend ? 1 : 0);
        return result;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }
}
