package ai.myfamily.android.core.network.response;

import lombok.Data;

import serialization.CompletionCoroutine;

public class ResUpload {

    @CompletionCoroutine("status")
    public int status;

    @CompletionCoroutine("timestamp")
    public String timestamp;

    @CompletionCoroutine("data")
    public ResUploadData data;

    @Data
    public class ResUploadData{

        public String fileId;
    }
}
