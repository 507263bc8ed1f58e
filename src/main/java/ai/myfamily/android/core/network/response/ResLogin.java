/*
 * Login reply read by Gson, where the JSON key userId lands in id next to the token; Lombok adds
 * the accessors.
 */
package ai.myfamily.android.core.network.response;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class ResLogin {

    @SerializedName(value = "userId")
    public int id;

    @SerializedName(value = "token")
    public String token;
}
