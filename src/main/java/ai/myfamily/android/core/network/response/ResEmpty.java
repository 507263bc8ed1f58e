/*
 * Holds a success flag with an optional response text; getStatus and setStatus read and write the
 * public isSuccess field.
 */
package ai.myfamily.android.core.network.response;

public class ResEmpty {

    /**
     * The one-argument form leaves response null.
     */
    public ResEmpty(Boolean status) {
        this.isSuccess = status;
    }

    public ResEmpty(Boolean status, String response) {
        this.isSuccess = status;
        this.response = response;
    }

    public Boolean isSuccess;
    public String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Boolean getStatus() {
        return isSuccess;
    }

    public void setStatus(Boolean status) {
        this.isSuccess = status;
    }
}
