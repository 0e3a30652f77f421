/*
 * Pairs an access token string with an application id so the pair can act as a map key for
 * grouping app events. Equality and hashing compare both fields, and either may be null. Java
 * serialization writes a small proxy holding the two strings instead of this object, and reading
 * the proxy rebuilds the pair through the public constructor.
 */
package com.facebook.appevents;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.io.Serializable;

class AccessTokenAppIdPair implements Serializable {

    private static final long serialVersionUID = 1L;
    private final String         accessTokenString;
    private final String         applicationId;

    public AccessTokenAppIdPair(AccessToken accessToken) {
        this(accessToken.getToken(), FacebookSdk.getApplicationId());
    }



    public AccessTokenAppIdPair(String accessToken, String applicationId) {
        // A token that Utility.isNullOrEmpty flags is stored as null, so such a pair compares
        // equal to one built with a null token.
        this.accessTokenString = Utility.isNullOrEmpty(accessToken) ? null : accessToken;
        this.applicationId = applicationId;
    }

    public String getAccessTokenString() {
        return this.accessTokenString;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public int hashCode() {
        // Null fields hash as 0 and the two hashes are XORed, which keeps hashCode consistent with
        // the null-tolerant equals below.
        return (this.accessTokenString == null ? 0 : this.accessTokenString.hashCode()) ^
            (this.applicationId == null ? 0 : this.applicationId.hashCode());
    }

    public boolean equals(Object o) {
        if (!(o instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair p = (AccessTokenAppIdPair) o;
        return Utility.areObjectsEqual(p.accessTokenString, this.accessTokenString) &&
            Utility.areObjectsEqual(p.applicationId, this.applicationId);
    }

    /**
     * Serialization writes the proxy in place of this object, and the proxy's readResolve turns it
     * back into a pair when it is read.
     */
    private Object writeReplace() {
        return new SerializationProxy(accessTokenString, applicationId);
    }

    static class SerializationProxy implements Serializable {

        private static final long serialVersionUID = -2488473066578201069L;
        private final String accessTokenString;
        private final String applicationId;

        private SerializationProxy(final String accessTokenString, final String appId) {
            this.accessTokenString = accessTokenString;
            this.applicationId = appId;
        }

        private Object readResolve() {
            return new AccessTokenAppIdPair(accessTokenString, applicationId);
        }
    }
}
