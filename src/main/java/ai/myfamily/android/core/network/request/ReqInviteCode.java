package ai.myfamily.android.core.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the group's invite code (and registers the group with the server on first use);
 * updateCode asks for a new code, isChild for a code that joins a child device.
 */
public class ReqInviteCode {
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("updateCode")
    public boolean updateCode;
    @SerializedName("isChild")
    public boolean isChild;

    public ReqInviteCode(String groupId, boolean updateCode, boolean isChild) {
        this.groupId = groupId;
        this.updateCode = updateCode;
        this.isChild = isChild;
    }
}
