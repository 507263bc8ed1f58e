package ai.myfamily.android.core.network.response;

import json.Presence;
import json.Inclusion;
import json.Alias;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hash include data, so two responses compare equal only when their payloads' own
 * equals agree.
 */
@ToString
@EqualsAndHashCode
public class ApiResponse<T> {

    @Alias("status")
    @Inclusion(Presence.NON_NULL)
    private int status;

    @Alias("error")
    @Inclusion(Presence.NON_NULL)
    private String error;

    private String timestamp;

    @Alias("data")
    @Inclusion(Presence.NON_NULL)
    private T data;

    /**
     * Leaves data and timestamp null until their setters run.
     */
    public ApiResponse(int status, String error) {
        this.status = status;
        this.error = error;
    }

    public T getData() {
        return this.data;
    }

    public String getError() {
        return this.error;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    @Alias("data")
    public void setData(T data) {
        this.data = data;
    }

    @Alias("error")
    public void setError(String error) {
        this.error = error;
    }

    @Alias("status")
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
