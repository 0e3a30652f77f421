package com.galdador.xhx.serviceapi.user.avatar;

/**
 * Moderator actions on a player (bgId) with an operation type and, for bans, a reason.
 */
public interface ModerationApi {

    void setTop(long bgId);

    void ban(long bgId, int lockReason, int operType);

    void mute(long bgId, int operType);

    void block(long bgId, int operType);

    void lock(long bgId, int operType);

    void disable(long bgId, int operType);

    void banChat(long bgId, int lockReason, int operType);

    void banSpeech(long bgId, int lockReason, int operType);

    void banDevice(long bgId, int lockReason, int operType);

    void banRoom(long bgId, int lockReason, int operType);
}
