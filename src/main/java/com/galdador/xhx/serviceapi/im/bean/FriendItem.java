package com.galdador.xhx.serviceapi.im.bean;

import app.proto2.ProtoMessages3;

/**
 * A friend, fan or blocked player as the friend lists keep it; sceneId is the room the player
 * is in and inRoom says whether that is known to be so.
 */
public class FriendItem extends FriendBean {
    public long id;
    public int type;
    public String name;
    private String alias;
    private String icon;
    private int sex;
    private boolean online;
    private boolean inRoom;
    public long sceneId;
    /** The id the player is shown by: the profile's id2, else the id. */
    private long showId;

    public FriendItem(ProtoMessages3.UserProfile profile) {
        this.id = profile.id;
        this.type = profile.type;
        this.name = profile.name;
        this.alias = profile.alias;
        this.icon = profile.icon;
        this.sex = profile.sex;
        this.online = profile.online;
        this.sceneId = profile.roomId;
        this.showId = profile.id2 != 0 ? profile.id2 : profile.id;
    }

    @Override
    public long getId() { return id; }

    public String getIdByString() { return String.valueOf(id); }

    public int getType() { return type; }

    @Override
    public String getIconPath() { return icon; }

    @Override
    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAlias() { return alias; }

    public void setAlias(String alias) { this.alias = alias; }

    /** The alias if one is set, else the name. */
    public String getSortKey() { return alias == null || alias.isEmpty() ? name : alias; }

    public String getIcon() { return icon; }

    public void setIcon(String icon) { this.icon = icon; }

    public int getSex() { return sex; }

    public void setOnline(boolean online) { this.online = online; }

    public boolean getInRoom() { return inRoom; }

    public void setInRoom(boolean inRoom) { this.inRoom = inRoom; }

    public long getSceneId() { return sceneId; }

    public void setSceneId(long sceneId) { this.sceneId = sceneId; }

    /** The ID a friend row shows (FriendAdapter): the player's shown id. */
    public long getRoomId() { return showId; }
}
