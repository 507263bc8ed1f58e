/*
 * Plain holder for an IceServers value, a request id and a timestamp. Here ts is a boxed Long, so
 * unlike IceReqMsg it stays null when never set.
 */
package ai.myfamily.android.core.voip.msg.ice;

public class IceResMsg {

    private IceServers iceServers;
    private String reqId;
    private Long ts;

    public IceServers getIceServers() {
        return iceServers;
    }

    public String getReqId() {
        return reqId;
    }

    public Long getTs() {
        return ts;
    }

    public void setIceServers(IceServers iceServers) {
        this.iceServers = iceServers;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }
}
