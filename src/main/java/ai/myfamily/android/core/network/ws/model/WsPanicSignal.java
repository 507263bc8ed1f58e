/*
 * Describes a panic alert raised by a user in a group; each field's JSON key is pinned for Gson by
 * SerializedName, so renaming a field keeps the key.
 */
package ai.myfamily.android.core.network.ws.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class WsPanicSignal {

    @Getter
    @Setter
    @SerializedName("author")
    public String author;

    @Getter
    @Setter
    @SerializedName("authorName")
    public String authorName;

    @Getter
    @Setter
    @SerializedName("groupId")
    public String groupId;

    @Getter
    @Setter
    @SerializedName("date")
    public Date date;

    /**
     * Stamps date with the current time, so it records when this object was built.
     */
    public WsPanicSignal(String author, String authorName, String groupId){
        this.author = author;
        this.groupId = groupId;
        this.date = new Date();
        this.authorName = authorName;
    }

}
