/*
 * Holds a token and its expiry time, read from and written to the JSON keys "token" and
 * "expireTime" through plain getters and setters.
 */
package session;

import json.JsonKey;

public final class TokenInfo {
    @JsonKey("expireTime")
    private long expireTime;

    @JsonKey("token")
    private String token;

    public final String getToken() {
        return token;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setToken(String token) {
        this.token = token;
    }

}
