package com.dream.toffee.room.setting.settingpresident;

/** The view type of the host-setting screen, which its presenter never calls back. */
public interface EmptyView {
}
