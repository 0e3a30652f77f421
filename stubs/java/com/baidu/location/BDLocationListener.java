// Stand-in for Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not on Maven Central): answers as a device where location is unavailable.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    default void onConnectHotSpotMessage(String s, int i) {
    }
}
