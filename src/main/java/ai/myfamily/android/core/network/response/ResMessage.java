/*
 * Gson model of one message: a numeric id, a login, and the message content as a byte array.
 */
package ai.myfamily.android.core.network.response;

import com.google.gson.annotations.SerializedName;

public class ResMessage {
    @SerializedName(value = "id")
    public int id;

    @SerializedName("login")
    public String login;

    @SerializedName(value = "message")
    public byte[] message;
}
