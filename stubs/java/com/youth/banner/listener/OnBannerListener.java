// Stand-in for Youth Banner 1.4 (com.youth.banner:banner, not on Maven Central).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
