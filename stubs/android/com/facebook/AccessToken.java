// Stand-in for Facebook Login's access token (sign-in services are not rebuilt here).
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
