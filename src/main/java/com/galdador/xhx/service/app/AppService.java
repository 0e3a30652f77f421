/*
 * Service host that builds one shared AppSession on start and wires the device manager, carrier
 * manager, push handler, maintenance controller and config controller around it. onStart needs its
 * order: the session is created before every helper that takes it, and setDeviceManager runs
 * before the carrier manager is handed out. Foreground and background toggle the app-info flag and
 * schedule or cancel a delayed remote-config fetch on the service handler. Login triggers the
 * switch-list and young-mode queries.
 */
package com.galdador.xhx.service.app;

import com.dalsarel.Kerry;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.galdador.xhx.service.app.device.AppConfigManager;
import com.galdador.xhx.service.app.device.AppPushHandler;
import com.galdador.xhx.service.app.device.DeviceManager;
import com.galdador.xhx.service.app.device.SystemMaintainController;
import com.galdador.xhx.serviceapi.app.DynamicServerConfigManager;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.app.carrier.CarrierManager;
import com.galdador.xhx.serviceapi.app.carrier.Initializer;
import com.galdador.xhx.serviceapi.app.carrier.Signer;

public class AppService extends BaseService implements ServiceProvider {

	public static final String TAG = "AppService";

	private AppBasicMgr mAppBasicMgr;
	private SystemMaintainController mSysMaintain;
	private DeviceManager mDeviceManager;
	private AppPushHandler mAppPush;
	private AppSession mAppSession;
	private Signer mDyConfigCtrl;

	/**
	 * A single shared Runnable instance, so removeCallbacks can find and cancel a pending post of
	 * it.
	 */
	private Runnable mUpdateDynamicConfig = new Runnable() {
		@Override
		public void run() {
			DynamicServerConfigManager.getInstance().requestRemoteConfig();
		}
	};;

	@Override
	public void onStart(ManagedService... managedService) {
		super.onStart(managedService);
		Kerry.init(BaseApp.getContext());
		mAppSession = new AppSession();

		mDeviceManager = new DeviceManager(mAppSession);

		mAppBasicMgr = new AppBasicMgr(mAppSession);
		mAppBasicMgr.setDeviceManager(mDeviceManager);

		mAppPush = new AppPushHandler(mAppSession);


		mSysMaintain = new SystemMaintainController();

		mDyConfigCtrl = new AppConfigManager();

		// Must follow the creation of mSysMaintain and mAppSession above, or the session handed to
		// the controller would be null.
		initMaintain();

		initServices();
		// Begins the self-reposting memory log on the service thread; each call to startMonitor
		// starts its own chain.
		MemoryMonitor.startMonitor();
	}

	private void initMaintain() {
		mSysMaintain.setAppContext(mAppSession);
	}

	@Override
	public CarrierManager getAppBasicMgr() {
		return mAppBasicMgr;
	}

	@Override
	public com.galdador.xhx.serviceapi.app.AppSession getAppSession() {
		return mAppSession;
	}

	@Override
	public void onForeground() {
		super.onForeground();

		Logger.log(" systemMaitain app--前台");

		// App info is marked enabled, then any pending config fetch is cancelled and re-posted
		// after 5000 ms. Quick foreground switches therefore give one fetch, 5 s after the last
		// one.
		mAppSession.getAppInfo().setEnabled(true);

		// 取消之前可能存在的启动更改，请求
		getHandler().removeCallbacks(mUpdateDynamicConfig);
		// 延迟启动线程，请求
		getHandler().postDelayed(mUpdateDynamicConfig, 5000);

	}

	@Override
	public void onBackground() {
		super.onBackground();

		// 取消之前可能存在的启动更改，请求
		getHandler().removeCallbacks(mUpdateDynamicConfig);

		// The pending fetch is cancelled before the flag is cleared, so a fetch scheduled by a
		// foreground switch less than 5 s earlier never runs.
		mAppSession.getAppInfo().setEnabled(false);
	}

	@Override
	public Initializer getMaintainCtr() {
		return mSysMaintain;
	}

	@Override
	public Signer getDyConfigCtrl() {
		return mDyConfigCtrl;
	}

	@Override
	public void onLogin() {
		super.onLogin();
		Logger.info(TAG, "onLogin");
		// 拉取开关列表和未成年人模式数据
		mAppBasicMgr.getByteSender().flush();
		// queryAfterLogin() sends the young-mode query here, while flush() re-fetches the switch list with
		// the logged-in player id.
		mAppBasicMgr.queryAfterLogin();
	}

	/**
	 * Push watchers are registered first, then the pre-login switch request goes out through
	 * close(). Both paths write switch values into the same session via setPosition.
	 */
	private void initServices() {
		Logger.info(TAG, "initBefore");

		//注册推送消息的监听

		mAppPush.registerPushCommands();

		// 查询未登录状态下的开关
		mAppBasicMgr.getByteSender().close();

	}
}
