/*
 * Holds the dependencies shared by image and file transfers, plus two maps of transfers in
 * progress. GroupTaskCallback removes a key from pendingImages or pendingFiles when a download
 * fails, and passes successful bodies to fileDownloader.
 */
package repository;

import static android.util.Log.DEBUG;

import app.common.NotificationHelper;
import app.util2.ImageUploader;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ImageRepository {

    public final SocketRepository dependencies;
    public final MasterRepo session;
    public final Executor executor;
    public final ImageUploader fileDownloader;
    /**
     * Keys are the strings GroupTaskCallback carries in its data field.
     */
    public final HashMap pendingImages = new HashMap<>();
    public final HashMap pendingFiles = new HashMap<>();

    public ImageRepository(SocketRepository dependencies, MasterRepo session, Executor executor, ImageUploader fileDownloader) {
        NotificationHelper.log(DEBUG, "ImageRepo", "IMAGE REPOSITORY CONSTRUCTOR");
        this.dependencies = dependencies;
        this.session = session;
        this.executor = executor;
        this.fileDownloader = fileDownloader;
    }
}
