package ai.myfamily.android.core.network.response;

import lombok.Data;

import serialization.CompletionCoroutine;

@Data
public class ResLogin {

    /**
     * Annotated with "userId" though the field is named id.
     */
    @CompletionCoroutine(value = "userId")
    public int id;

    @CompletionCoroutine(value = "token")
    public String token;
}
