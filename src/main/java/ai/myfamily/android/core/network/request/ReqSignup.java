package ai.myfamily.android.core.network.request;

import ai.myfamily.android.core.model.Master;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Registers the device's generated login and password; fcmId is the push token, if there is one.
 */
public class ReqSignup {
    @SerializedName("login")
    public String login;
    @SerializedName("password")
    public String password;
    @SerializedName("system")
    public String system;
    @SerializedName("language")
    public String language;
    @SerializedName("fcmId")
    public String fcmId;

    public static ReqSignup fromLocalMaster(Master master, String login, String password, String pushToken) {
        ReqSignup request = new ReqSignup();
        request.login = login;
        request.password = password;
        request.system = master.getSystem();
        request.language = Locale.getDefault().getLanguage();
        request.fcmId = pushToken;
        return request;
    }
}
