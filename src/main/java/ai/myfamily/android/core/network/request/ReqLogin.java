package ai.myfamily.android.core.network.request;

import com.google.gson.annotations.SerializedName;

public class ReqLogin {
    @SerializedName("login")
    public String login;
    @SerializedName("password")
    public String password;

    public static ReqLogin createReqLogin(String login, String password) {
        ReqLogin request = new ReqLogin();
        request.login = login;
        request.password = password;
        return request;
    }
}
