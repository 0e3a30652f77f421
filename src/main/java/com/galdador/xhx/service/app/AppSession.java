/*
 * Holds per-process app state: a map of integer switch types to booleans, app info, a device bean,
 * an enabled flag, and the cached ad item. The ad item is stored Base64-encoded in SharedData
 * under "user_adver_data". Switch values arrive through setPosition from requests and pushes, and
 * hasPermission reads them back. saveAppAdData compares a new ad with the one decoded by
 * getProfile and rewrites the cache and preloads its image only when something changed.
 */
package com.galdador.xhx.service.app;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.google.protobuf.nano.MessageNano;
import com.dalsarel.Kerry;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.app.AppInfo;
import com.galdador.xhx.serviceapi.app.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

import app.proto2.RoomProtos;

public class AppSession implements com.galdador.xhx.serviceapi.app.AppSession{

    private final static String TAG = AppSession.class.getSimpleName();

	/**
	 * Starts true and is flipped by the ad callbacks and saveAppAdData; isLoggedIn reports exactly
	 * this flag.
	 */
	private boolean enabled = true;

	private final SessionState state = new SessionState();

	@Override
	public void setPosition(int key, int value) {
		// Only value 1 stores true; any other value stores false, and a repeated key overwrites
		// the older entry. Key 8 also requires channel "83": setPosition(8, 1) stores true on
		// channel "83" and false on any other channel.
		boolean isAbleToSet = false;
		isAbleToSet = (value == 1) ? true : false;
		state.permissions.put(key, isAbleToSet);
		if (key == 8) {
			if ((value == 1) && ("83".equals(AppConfig.getChannel()))) {
				isAbleToSet = true;
			} else {
				isAbleToSet = false;
			}
			state.permissions.put(key, isAbleToSet);
		}
	}

	@Override
	public AppInfo getAppInfo() {
		return state.appInfo;
	}

	@Override
	public DeviceBean getDeviceBean() {
		return state.deviceBean;
	}

	@Override
	public boolean hasPermission(int key) {
		// Keys never set default to false rather than unboxing a missing entry.
		return state.permissions.containsKey(key) ? state.permissions.get(key) : false;
	}

	public void saveAppAdData(RoomProtos.MediaItem resp) {
		// 广告位资源状态未变，直接返回
		SharedData sharedData = SharedData.getInstance();
		// An empty cache counts as first load: the flag goes false, no comparison is made, and the
		// new item is written below.
		if (TextUtils.isEmpty(sharedData.getString("user_adver_data"))) { //第一次加载
			Logger.debug("AppSession saveAppAdData first load resource");
			setEnabled(false);
		} else {
			// With the same image, the method returns without touching the cache only if url and
			// duration also match. An exception thrown during that comparison is printed and
			// treated as a change.
			if (getProfile() != null && !TextUtils.isEmpty(getProfile().image) &&
					getProfile().image.equals(resp.image)) {
				try {
					if (!TextUtils.isEmpty(resp.url) && getProfile().url.equals(resp.url) &&
							!TextUtils.isEmpty(String.valueOf(resp.duration)) && getProfile().duration == resp.duration) {
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// A different or missing cached image disables the flag. In both change paths the
				// old entry is removed before the new one is written.
				setEnabled(false);
			}
			sharedData.remove("user_adver_data");
		}

		// Base64 flag 2 is NO_WRAP, matching the decode in getProfile.
		if (resp != null && !TextUtils.isEmpty(resp.image)) {
			try {
				//缓存到sp
				sharedData.putString("user_adver_data", Base64.encodeToString(MessageNano.toByteArray(resp), 2));
				// The image URL is the configured base plus the image name. Glide preloads it into
				// its disk cache while skipping the memory cache. If this throws, the Base64 entry
				// may already have been saved.
				Uri parse = Uri.parse(com.galdador.xhx.serviceapi.app.AppConfig.imageBaseUrl + resp.image);
				// 用Glide预加载图片
				Glide.with(Kerry.getContext()).load(parse).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).preload();
			} catch (Exception e) {
				EventBus.handleException(e, "saveAppAdData error");
			}
		}
	}

	@Override
	public RoomProtos.MediaItem getProfile() {
		// Each call decodes afresh from SharedData and returns null when the entry is empty or
		// fails to parse.
		String dataStr = SharedData.getInstance().getString("user_adver_data");
		RoomProtos.MediaItem item = null;
		if (!TextUtils.isEmpty(dataStr)) {
			try {
				item = RoomProtos.MediaItem.parseFrom(Base64.decode(dataStr, Base64.NO_WRAP));
			} catch (Exception e) {
				EventBus.handleException(e, "getAppAdMap error");
			}
		}
		return item;
	}

	@Override
	public boolean isLoggedIn() {
		Logger.info("AppSession getShowValue=",enabled + "");
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		Logger.info("AppSession isShow=",enabled + "");
		this.enabled = enabled;
	}

	/**
	 * All three fields are created once in the constructor and never replaced, so the getters
	 * always hand out the same objects.
	 */
	private class SessionState {
		public AppInfo appInfo;
		DeviceBean deviceBean;
		Map<Integer, Boolean> permissions;

		public SessionState(){
			this.deviceBean = new DeviceBean();
			this.permissions = new HashMap<>();
			this.appInfo = new AppInfo();
		}
	}
}
