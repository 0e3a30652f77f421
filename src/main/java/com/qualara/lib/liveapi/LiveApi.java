package com.qualara.lib.liveapi;

/**
 * The voice service (LiveSvr): every LiveManager call, sent to the engine of the current sdk type,
 * plus engine choice, init for all engines and the channel join with its callback.
 */
public interface LiveApi extends LiveManager {

    void setLiveManger(int sdkType);

    void init(long userId, boolean isInitAll);

    void deinit(boolean isDeinitAll);

    void joinChannel(ChannelBuilder channelBuilder, JoinCallback joinCallback);

    RoomPresenter getLiveSession();

    LiveManager getLiveManager();

    ChannelBuilder getChannelBuilder();

    /** Told once whether the engine joined the channel. */
    interface JoinCallback {

        void onSuccess();

        void onFailure(int code);
    }
}
