/*
 * Plain holder for a request id and a timestamp, read and written only through its getters and
 * setters.
 */
package ai.myfamily.android.core.voip.msg.ice;

public class IceReqMsg {
    private String reqId;
    private long ts;

    public String getReqId() {
        return reqId;
    }

    public long getTs() {
        return ts;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
