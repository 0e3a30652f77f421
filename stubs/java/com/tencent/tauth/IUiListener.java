// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, not on Maven Central): answers as a device without QQ; sign-in and share fail.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
