/*
 * Keeps the account's credentials, tokens and PIN values apart from the main profile, as a
 * Gson-serializable Lombok data object.
 */
package ai.myfamily.android.core.model;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class MasterSensitive {
    @SerializedName("id")
    public long id;
    private String login;
    private String password;
    private String jwtToken;
    private String pushToken = "";
    private String pin = "";
    public String emergencyPin = "";
    private String emailRestorePin = "";
    private String passwordChild;
    private String emailRestoreChild = "";

    /**
     * Lombok's equals calls this, so only MasterSensitive instances compare equal.
     */
    public boolean canEqual(Object other) {
        return other instanceof MasterSensitive;
    }
}
