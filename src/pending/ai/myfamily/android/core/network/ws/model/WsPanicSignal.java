package ai.myfamily.android.core.network.ws.model;

import java.util.Date;

import annotations.FieldName;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class WsPanicSignal {

    @Getter
    @Setter
    @FieldName("author")
    public String author;

    @Getter
    @Setter
    @FieldName("authorName")
    public String authorName;

    @Getter
    @Setter
    @FieldName("groupId")
    public String groupId;

    @Getter
    @Setter
    @FieldName("date")
    public Date date;

    /**
     * The date is taken from the device clock when the signal object is built, not when it is
     * sent.
     */
    public WsPanicSignal(String author, String authorName, String groupId){
        this.author = author;
        this.groupId = groupId;
        this.date = new Date();
        this.authorName = authorName;
    }

}
