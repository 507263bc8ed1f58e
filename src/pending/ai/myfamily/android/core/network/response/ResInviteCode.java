package ai.myfamily.android.core.network.response;

import serialization.CompletionCoroutine;

public class ResInviteCode {

    @CompletionCoroutine(value = "groupId")
    public String groupId;

    @CompletionCoroutine(value = "code")
    public String code;

    /**
     * Primitive long, so it never holds null and stays 0 until assigned.
     */
    @CompletionCoroutine(value = "date")
    public long date;

    @CompletionCoroutine(value = "author")
    public String author;
}
