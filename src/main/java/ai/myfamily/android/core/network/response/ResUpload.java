/*
 * Gson model of an upload reply: status, timestamp and a nested data object holding the resulting
 * file id.
 */
package ai.myfamily.android.core.network.response;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

public class ResUpload {

    @SerializedName("status")
    public int status;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("data")
    public ResUploadData data;

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing ResUpload.
     */
    @Data
    public class ResUploadData{

        public String fileId;
    }
}
