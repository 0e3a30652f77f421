// Stand-in for Facebook core (com.facebook.android:facebook-core; left out because it holds its own copies of the repo's appevents classes): members the repo copies use.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
