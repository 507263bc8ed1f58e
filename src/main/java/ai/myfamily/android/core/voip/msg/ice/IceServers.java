package ai.myfamily.android.core.voip.msg.ice;

import java.util.ArrayList;
import java.util.List;

/**
 * TURN/STUN credentials from "POST ice/servers" or SERVER_RES_ICE. One username and credential
 * pair applies to every URL in urls.
 */
public class IceServers {
    private String username;
    private String credential;
    private List<String> urls = new ArrayList<>();

    public String getCredential() {
        return credential;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getUsername() {
        return username;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
