package ai.myfamily.android.core.network.response;

import serialization.CompletionCoroutine;

public class ResMessage {
    @CompletionCoroutine(value = "id")
    public int id;

    @CompletionCoroutine("login")
    public String login;

    /**
     * A public array field, so every holder shares the same bytes.
     */
    @CompletionCoroutine(value = "message")
    public byte[] message;
}
