/*
 * Progress report for one image download, pairing a load state and a progress value with a file id
 * and an optional temporary file id.
 */
package ai.myfamily.android.core.network.response;

import model.LoadState;

public class ResImageDownload {
    public LoadState status;
    public int progress;
    public String fileId;
    public String fileIdTmp;


    public ResImageDownload(LoadState status, int progress, String fileId, String fileIdTmp) {
        this.status = status;
        this.progress = progress;
        this.fileId = fileId;
        this.fileIdTmp = fileIdTmp;
    }

    /**
     * This form leaves fileIdTmp null.
     */
    public ResImageDownload(LoadState status, int progress, String fileId) {
        this.status = status;
        this.progress = progress;
        this.fileId = fileId;
    }
}
