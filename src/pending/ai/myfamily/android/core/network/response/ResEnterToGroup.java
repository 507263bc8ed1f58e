package ai.myfamily.android.core.network.response;

import java.io.IOException;
import java.util.List;

import lombok.Data;
import lombok.ToString;
import okhttp3.ResponseBody;

import serialization.CompletionCoroutine;

@Data
@ToString
public class ResEnterToGroup {


    /**
     * string() reads the whole body at once and can throw IOException; a null body leaves error
     * null.
     */
    public ResEnterToGroup(ResponseBody error) throws IOException {
        if (error != null)
            this.error = error.string();
    }

    public ResEnterToGroup(String error) {
        this.error = error;
    }

    @CompletionCoroutine(value = "groupId")
    public String groupId;

    /**
     * Annotated with "author", not the field name.
     */
    @CompletionCoroutine(value = "author")
    public String authorInvite;

    @CompletionCoroutine("isChild")
    public Boolean isChild;

    @CompletionCoroutine("members")
    public List<ResGroupMember> membersList;

    /**
     * Primitive, so it stays 0 until assigned.
     */
    @CompletionCoroutine("date")
    public long date;

    public String error;

    @Data
    public static class ResGroupMember {
        @CompletionCoroutine(value = "login")
        public String login;

        @CompletionCoroutine(value = "isAdmin")
        public boolean isAdmin;
    }

}
