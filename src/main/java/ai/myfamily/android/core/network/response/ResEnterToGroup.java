/*
 * Result of joining a group, which Gson fills from the keys named in the annotations: group id,
 * inviting author, child flag, member list and date. The two constructors set only the error text,
 * either from a string or by reading an OkHttp error body. Lombok adds accessors, equals, hashCode
 * and toString.
 */
package ai.myfamily.android.core.network.response;

import java.io.IOException;
import java.util.List;

import lombok.Data;
import lombok.ToString;
import okhttp3.ResponseBody;

import com.google.gson.annotations.SerializedName;

@Data
@ToString
public class ResEnterToGroup {


    /**
     * Reading the body with string() consumes it. A null body leaves error null, and a read
     * failure propagates as IOException.
     */
    public ResEnterToGroup(ResponseBody error) throws IOException {
        if (error != null)
            this.error = error.string();
    }

    public ResEnterToGroup(String error) {
        this.error = error;
    }

    @SerializedName(value = "groupId")
    public String groupId;

    @SerializedName(value = "author")
    public String authorInvite;

    @SerializedName("isChild")
    public Boolean isChild;

    @SerializedName("members")
    public List<ResGroupMember> membersList;

    @SerializedName("date")
    public long date;

    public String error;

    /**
     * One entry of the member list: a login and its admin flag.
     */
    @Data
    public static class ResGroupMember {
        @SerializedName(value = "login")
        public String login;

        @SerializedName(value = "isAdmin")
        public boolean isAdmin;
    }

}
