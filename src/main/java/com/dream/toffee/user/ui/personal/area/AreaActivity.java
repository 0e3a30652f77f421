/*
 * Lets the user set their profile area to a detected city, saves it through the profile manager,
 * and returns it to the caller. Turning the switch on checks the GPS provider and opens location
 * settings if it is off. It then checks location permissions before starting the location client.
 * The first GPS or network fix stores its city in currentCity, posts it through AreaHandler to the
 * area text, and stops the client. Saving writes the switch state to a per-user preference and
 * requests the area change; the presenter then calls onAreaSaved, which returns the area text and
 * closes the screen.
 */
package com.dream.toffee.user.ui.personal.area;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dream.toffee.LightActivity;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.modules.user.R2;
import com.dream.toffee.utils.PermissionUtil;
import com.dream.toffee.widgets.view.SwitchButton;
import com.dalsarel.Kerry;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.report.ReportUtil;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AreaActivity extends LightActivity
        implements AreaView, EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.btnBack)
    ImageView mBtnBack;
    @BindView(R2.id.txtTitle)
    TextView mToolbarText;
    @BindView(R2.id.tv_bar_ignore)
    TextView mBtnSave;
    @BindView(R2.id.txtArea)
    TextView mTxtArea;
    @BindView(R2.id.switchPlayer)
    SwitchButton mSwitchPlayer;

    /**
     * Created in findView on the Looper of that thread; onDestroy sets it to null.
     */
    private Handler handler;
    /**
     * Empty until the first accepted fix; once it is filled, turning the switch on shows it
     * without locating again.
     */
    private String currentCity = "";
    /**
     * Reassigned by every isGpsEnabled call; setView only fills it while it is still null.
     */
    private LocationManager locationManager;
    private LocationClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Switch state that the save button writes to the per-user preference; set from that
     * preference in setView, by the switch listener and by the permission callbacks.
     */
    private boolean locationEnabled;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listener removal, client stop and handler cleanup only run when either location
        // permission is held at destroy time.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            locationClient.unRegisterLocationListener(locationCallback);
            locationClient.stop();
            if (handler != null) {
                // Drops queued city updates (what 0 is the only code AreaHandler handles) so none
                // reach the views after destroy.
                handler.removeMessages(0);
            }
            handler = null;
        }
    }

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return createAreaPresenter();
    }

    @NonNull
    protected AreaPresenter createAreaPresenter() {
        return new AreaPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_player_area;
    }

    @Override
    public void findView() {
        // Asks before views are bound; the answer arrives later through
        // onRequestPermissionsResult, which routes it to onPermissionsGranted or
        // onPermissionsDenied.
        requestLocationPermission();
        ButterKnife.bind(this);
        initLocationClient();
        handler = new AreaHandler(this);
    }

    /**
     * On M and above, asks only for fine location, and only when the coarse-plus-fine check fails;
     * before M nothing is asked at runtime.
     */
    private void requestLocationPermission() {
        if (!EasyPermissions.hasPermissions(this,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                })) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        10006);
            }
        }
    }

    private void initLocationClient() {
        //声明LocationClient类
        locationClient = new LocationClient(Kerry.getContext());
        locationCallback = new LocationCallback();
        locationClient.registerLocationListener(locationCallback);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("");
        // A 2000 ms scan span makes the client report repeatedly until the callback stops it after
        // the first GPS or network fix.
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        //定位参数里面加入openGPS的设置
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }

    @Override
    public void setView() {
        mToolbarText.setText(getString(R.string.player_area_title));
        mBtnSave.setText(R.string.save);
        mBtnSave.setVisibility(View.VISIBLE);
        String city = getIntent().getStringExtra("city");
        if (TextUtils.isEmpty(city)) {
            mTxtArea.setText(Kerry.getString(R.string.player_area));
        } else {
            mTxtArea.setText(city);
        }
        // Key is "open_area_loc" followed by the current user's id, so each account keeps its own
        // switch state; a missing key reads as false.
        locationEnabled = SharedData.getInstance().getBoolean(
                "open_area_loc"
                        + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId(), false);
        // Starts on only when the GPS provider is enabled and the saved flag is true; for example,
        // a saved true with GPS off shows the switch off.
        mSwitchPlayer.setChecked(isGpsEnabled(this) && locationEnabled);
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
    }

    @Override
    public void setListener() {
        mSwitchPlayer.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        locationEnabled = isChecked;
                        if (isChecked) {
                            ReportUtil.report("");
                            if ("".equals(currentCity)) {
                                checkGpsAndLocate();
                            } else {
                                mTxtArea.setText(currentCity);
                            }
                        } else {
                            mTxtArea.setText(Kerry.getString(R.string.player_area));
                            ReportUtil.report("");
                            // Ends any scan still running; the text falls back to the placeholder,
                            // which saveArea sends as an empty area.
                            locationClient.stop();
                        }
                    }
                });
    }

    @OnClick({R2.id.btnBack, R2.id.tv_bar_ignore})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.tv_bar_ignore) {
            // Stores the switch state before the save request; the screen closes only later, when
            // the presenter reports success.
            SharedData.getInstance().putBoolean(
                    "open_area_loc"
                            + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId(), locationEnabled);
            saveArea();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls onPermissionsGranted or onPermissionsDenied, and for code 55 with
        // everything granted it also reruns getGPSConfig.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only starts locating when the switch is on, so a grant given at startup with the switch
        // off starts nothing.
        if (mSwitchPlayer.isChecked()) {
            startLocation();
            locationEnabled = true;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        mTxtArea.setText(Kerry.getString(R.string.player_area));
        // If the switch was on, this also runs the listener's off branch once setListener has
        // attached it, which stops the client.
        mSwitchPlayer.setChecked(false);
        locationEnabled = false;
    }

    private void checkGpsAndLocate() {
        // With the GPS provider off, the user is sent to location settings; onActivityResult
        // resumes with getGPSConfig if GPS is on when they return.
        if (isGpsEnabled(this)) {
            getGPSConfig();
            ReportUtil.report("");
        } else {
            ReportUtil.report("");
            openLocationSettings();
        }
    }

    //1、获取Location对象
    public boolean isGpsEnabled(Context context) {
        // Replaces the locationManager field as a side effect; only the GPS provider counts, and a
        // null service reads as off.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    /**
     * 开启位置设置页面
     */
    public void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 10006);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location settings screen always returns cancelled, so GPS itself is checked on return.
        switch (requestCode) {
            case 10006:
                if (isGpsEnabled(this)) {
                    getGPSConfig();
                }
                break;
            default:
                break;
        }
    }

    /**
     * EasyPermissions calls this again once every permission from request 55 is granted, so the
     * second pass takes the start branch; onPermissionsGranted may also call startLocation, which
     * then restarts rather than starts twice.
     */
    @AfterPermissionGranted(55)
    public void getGPSConfig() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] params = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            if (EasyPermissions.hasPermissions(this, params)) {
                startLocation();
            } else {
                PermissionUtil.requestPermissions(this, Kerry.getString(R.string.dy_limit),
                        55, params);
            }
        } else {
            startLocation();
        }
    }

    private void stopLocation() {
        if (null != locationClient && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    private void startLocation() {
        // Stopping first turns this into a restart when the client is already running.
        stopLocation();
        if (null != locationClient && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    private void setResultAndFinish() {
        // Returns the trimmed text under "result" with RESULT_OK; this can be the placeholder text
        // when no city was shown.
        String result = mTxtArea.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void saveArea() {
        String area = mTxtArea.getText().toString().trim();
        // Placeholder text means no area, so an empty string is sent; onAreaSaved, which closes
        // the screen, is only called by AreaPresenter on a successful area-modify result.
        if (StringUtil.isEqual(area, Kerry.getString(R.string.player_area))) {
            area = "";
        }
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().modifyArea(area);
    }

    @Override
    public void onAreaSaved() {
        setResultAndFinish();
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed screen reachable; a
     * message with what 0 carries a city string in obj.
     */
    private static class AreaHandler extends Handler {
        private WeakReference<AreaActivity> activityRef;

        AreaHandler(AreaActivity areaActivity) {
            activityRef = new WeakReference<>(areaActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            AreaActivity areaActivity = activityRef.get();
            if (areaActivity == null) return;

            if (msg.what == 0) {
                String area = (String) msg.obj;
                // A null city, or views already nulled by unbind, leaves the text unchanged.
                if (null != area && null != areaActivity.mTxtArea) {
                    areaActivity.mTxtArea.setText(area);
                }
            }
        }
    }

    /**
     * Accepts only GPS and network fixes; any other location type is ignored and the client keeps
     * scanning every 2000 ms.
     */
    private class LocationCallback implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Log.d("", "onReceive Location " + bdLocation.getProvince() + ", type " + bdLocation.getLocType());
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                currentCity = bdLocation.getCity();
                // Message.obtain() leaves what at 0, the code AreaHandler handles; the handler
                // applies the text on its own thread rather than the callback's.
                Message msg = Message.obtain();
                msg.obj = currentCity;
                handler.sendMessage(msg);
                stopLocation();
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                currentCity = bdLocation.getCity();
                Message msg = Message.obtain();
                msg.obj = currentCity;
                handler.sendMessage(msg);
                stopLocation();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
