/*
 * Gson model of an invite code for a group, with its date and author, each field bound to the JSON
 * key in its annotation.
 */
package ai.myfamily.android.core.network.response;

import com.google.gson.annotations.SerializedName;

public class ResInviteCode {

    @SerializedName(value = "groupId")
    public String groupId;

    @SerializedName(value = "code")
    public String code;

    @SerializedName(value = "date")
    public long date;

    @SerializedName(value = "author")
    public String author;
}
