/*
 * Generic envelope for server replies, mapped by Jackson: a numeric status, an optional error
 * text, a timestamp string and a payload of type T. The only constructor sets status and error.
 * Data and timestamp stay null until their setters fill them, and Jackson calls the annotated
 * setters for the matching JSON keys. Lombok builds toString, equals and hashCode from all four
 * fields.
 */
package ai.myfamily.android.core.network.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class ApiResponse<T> {

    @JsonProperty("status")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private int status;

    @JsonProperty("error")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String error;

    /**
     * This field has no annotation, so Jackson maps it through its getter and setter under the
     * default property name.
     */
    private String timestamp;

    @JsonProperty("data")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private T data;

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

    @JsonProperty("data")
    public void setData(T data) {
        this.data = data;
    }

    @JsonProperty("error")
    public void setError(String error) {
        this.error = error;
    }

    @JsonProperty("status")
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
