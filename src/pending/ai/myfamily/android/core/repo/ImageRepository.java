/*
 * Downloads images from the server and uploads images to it through Retrofit, and gives each
 * outcome back as LiveData for the caller to observe. Every request goes to the primary Api first.
 * When that call fails with an UnknownHostException, the same request is sent again through
 * ApiOld; any other failure ends the request. A downloaded response body is streamed into
 * FileUploader along with the file id and byte length, and its finish, error and progress
 * callbacks become the values posted to the returned LiveData. The two download methods track
 * in-flight requests in their own maps keyed by file id: an entry is added before enqueuing and
 * removed on every terminal outcome, so a later call starts a new request.
 */
package ai.myfamily.android.core.repo;

import ai.myfamily.android.App;
import ai.myfamily.android.core.helpers.ImageHelper;
import ai.myfamily.android.core.network.Api;
import ai.myfamily.android.core.network.ApiOld;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.response.ResImageDownload;
import ai.myfamily.android.core.network.response.ResUpload;
import ai.myfamily.android.core.utils.FileUploader;
import ai.myfamily.android.core.utils.ProgressRequestBody;
import ai.myfamily.android.core.utils.SingleLiveEvent;
import ai.myfamily.android.core.utils.enums.FileState;
import ai.myfamily.android.core.utils.interfaces.UploadCallbacks;
import ai.myfamily.android.core.utils.logging.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageRepository {


    /**
     * Legacy endpoint, used only to resend a request whose call through api failed with an
     * UnknownHostException.
     */
    public final ApiOld apiOld;

    /**
     * None of the three collaborators is checked here. A null api shows up only when a request
     * method calls it, inside that method's try block, where the exception is logged.
     */
    public ImageRepository(FileUploader fileUploader, Api api, ApiOld apiOld) {
        this.fileUploader = fileUploader;
        this.api = api;
        this.apiOld = apiOld;
    }

    /**
     * Receives each downloaded body's stream and length together with the file id, and reports
     * back through UploadCallbacks; the download results are built only from those callbacks.
     */
    public final FileUploader fileUploader;
    /**
     * Primary endpoint, tried first by every request method in this class.
     */
    public final Api api;

    // Requests in progress by file id, so repeated calls share one LiveData
    public final HashMap<String, LiveData<ResImageDownload>> downloads = new HashMap<>();
    /**
     * In-flight downloadImage events keyed by file id. It is kept apart from downloads, so the two
     * download methods never hand out each other's LiveData for the same id.
     */
    public final HashMap<String, LiveData<ResEmpty>> pendingResults = new HashMap<>();

    /**
     * Sends an image request and ignores every response and failure. Nothing is returned or
     * recorded, so the caller gets no signal of success, and repeated calls are not deduplicated.
     */
    public final void prefetchImage(String fileId) {
        try {
            api.prefetchImage(fileId).enqueue(new Callback<ResponseBody>() {
                @Override
                public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public final void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.toString();

                    // Connection failure: retry through the legacy API
                    if (t instanceof UnknownHostException) {
                        // Only a host-resolution failure switches APIs; timeouts and other IO
                        // errors stop here without a retry.
                        apiOld.prefetchImage(fileId).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            }

                            @Override
                            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                            }
                        });
                    } else {
                        t.getMessage();
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueuing the call; they are logged and
            // the method returns normally.
            Log.logException(e);
        }

    }

    /**
     * Returns the event already registered for fileId, so a second caller shares the first
     * request. For example, two calls for "a" before the first finishes get the same event; after
     * a terminal result removes "a", a third call issues a fresh request. Results are
     * ResEmpty(true) when FileUploader finishes, ResEmpty(false) when it reports an error, and
     * ResEmpty(false, message) when the HTTP request or network fails.
     */
    public final LiveData<ResEmpty> downloadImage(String fileId) {
        if ((null != this.pendingResults.get(fileId))){
            return this.pendingResults.get(fileId);
        };

        final SingleLiveEvent<ResEmpty> event = new SingleLiveEvent<>();
        // Registered before enqueuing, so a call made while this request is pending finds the
        // entry instead of starting another.
        this.pendingResults.put(fileId, event);

        ImageHelper.imageFileExists(App.context, fileId);

        try {
            api.downloadImage(fileId).enqueue(new Callback<ResponseBody>() {
                @Override
                public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    ResEmpty res;

                    // A 200 with a null body takes the failure branch like any other status. On
                    // success the event is completed only from FileUploader's callbacks, not here.
                    if (response.code() == 200 && null != response.body()) {
                        fileUploader.upload(response.body().byteStream(), fileId, response.body().contentLength(), new UploadCallbacks() {
                            @Override
                            public final void onFinish() {
                                ResEmpty res = new ResEmpty(true);
                                event.i(res);
                                // Every terminal path removes the entry, which is what allows a
                                // later re-download. Progress updates are ignored in this variant.
                                pendingResults.remove(fileId);
                            }

                            @Override
                            public final void onError() {
                                ResEmpty res = new ResEmpty(false);
                                event.i(res);
                                pendingResults.remove(fileId);
                            }

                            @Override
                            public final void onProgressUpdate(int percentage) {
                            }
                        });

                    } else {
                        // The failure carries the raw HTTP response's status message.
                        res = new ResEmpty(false, response.raw().message());
                        event.i(res);
                        pendingResults.remove(fileId);
                    }
                }

                @Override
                public final void onFailure(Call<ResponseBody> call, Throwable t) {
                    ResEmpty res;
                    t.toString();

                    // Connection failure: retry through the legacy API
                    if (t instanceof UnknownHostException) {
                        // The legacy retry completes the same event and clears the same map entry,
                        // so observers cannot tell which API served the image.
                        apiOld.downloadImage(fileId).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.code() == 200 && null != response.body()) {
                                    fileUploader.upload(response.body().byteStream(), fileId, response.body().contentLength(), new UploadCallbacks() {
                                        @Override
                                        public final void onFinish() {
                                            ResEmpty res = new ResEmpty(true);
                                            event.i(res);
                                            pendingResults.remove(fileId);
                                        }

                                        @Override
                                        public final void onError() {
                                            ResEmpty res = new ResEmpty(false);
                                            event.i(res);
                                            pendingResults.remove(fileId);
                                        }

                                        @Override
                                        public final void onProgressUpdate(int percentage) {
                                        }
                                    });

                                } else {
                                    ResEmpty res = new ResEmpty(false, response.raw().message());
                                    event.i(res);
                                    pendingResults.remove(fileId);
                                }
                            }

                            @Override
                            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                                t.getMessage();
                                // A failure of the legacy call carries the throwable's message in
                                // the result.
                                ResEmpty res = new ResEmpty(false, t.getMessage());
                                event.i(res);
                                pendingResults.remove(fileId);
                            }
                        });
                    } else {
                        t.getMessage();
                        // Non-host failures of the primary call end the request here with the
                        // throwable's message.
                        res = new ResEmpty(false, t.getMessage());
                        event.i(res);
                        pendingResults.remove(fileId);
                    }
                }
            });
        } catch (Exception e) {
            // If enqueuing throws, the event is still returned to the caller after the exception
            // is logged.
            Log.logException(e);
        }

        return event;
    }

    /**
     * Works like downloadImage but posts a ResImageDownload at each step: LOADING with
     * FileUploader's percentage, then DOWNLOADED at 100 or FAIL_LOADING. FAIL_LOADING carries 100
     * when FileUploader reports an error and 0 when the HTTP request itself fails. For example, a
     * 404 posts (FAIL_LOADING, 0, id) and removes the entry. The holder is a MutableLiveData
     * rather than the SingleLiveEvent used by downloadImage.
     */
    public final LiveData<ResImageDownload> downloadImageWithProgress(String fileId) {
        if ((null != this.downloads.get(fileId))){
            return this.downloads.get(fileId);
        };

        final MutableLiveData<ResImageDownload> data = new MutableLiveData<>();
        // Stored before enqueuing, so callers that arrive mid-download share this LiveData.
        this.downloads.put(fileId, data);

        ImageHelper.imageFileExists(App.context, fileId);

        try {
            api.downloadImage(fileId).enqueue(new Callback<ResponseBody>() {
                @Override
                public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    ResImageDownload res;

                    if (response.code() == 200 && null != response.body()) {
                        fileUploader.upload(response.body().byteStream(), fileId, response.body().contentLength(),
                            new UploadCallbacks() {
                                @Override
                                public final void onFinish() {
                                    ResImageDownload res = new ResImageDownload(FileState.DOWNLOADED, 100, fileId);
                                    data.i(res);
                                    downloads.remove(fileId);
                                }

                                @Override
                                public final void onError() {
                                    ResImageDownload res = new ResImageDownload(FileState.FAIL_LOADING, 100, fileId);
                                    data.i(res);
                                    downloads.remove(fileId);
                                }

                                @Override
                                public final void onProgressUpdate(int percentage) {
                                    // Progress does not remove the entry. A caller that arrives
                                    // at, say, 40% gets the same LiveData and sees the remaining
                                    // updates and the final state.
                                    ResImageDownload res = new ResImageDownload(FileState.LOADING, percentage, fileId);
                                    data.i(res);
                                }
                        });
                    } else {
                        // The 0 marks that the body never reached FileUploader on this path.
                        res = new ResImageDownload(FileState.FAIL_LOADING, 0, fileId);
                        data.i(res);
                        downloads.remove(fileId);
                    }
                }

                @Override
                public final void onFailure(Call<ResponseBody> call, Throwable t) {
                    ResImageDownload res;
                    t.toString();

                    // Connection failure: retry through the legacy API
                    if (t instanceof UnknownHostException) {

                        // Mirrors the primary path exactly, posting to the same LiveData and
                        // clearing the same downloads entry.
                        apiOld.downloadImage(fileId).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.code() == 200 && null != response.body()) {

                                    fileUploader.upload(response.body().byteStream(), fileId, response.body().contentLength(),
                                        new UploadCallbacks() {
                                            @Override
                                            public final void onFinish() {
                                                ResImageDownload res = new ResImageDownload(FileState.DOWNLOADED, 100, fileId);
                                                data.i(res);
                                                downloads.remove(fileId);
                                            }

                                            @Override
                                            public final void onError() {
                                                ResImageDownload res = new ResImageDownload(FileState.FAIL_LOADING, 100, fileId);
                                                data.i(res);
                                                downloads.remove(fileId);
                                            }

                                            @Override
                                            public final void onProgressUpdate(int percentage) {
                                                ResImageDownload res = new ResImageDownload(FileState.LOADING, percentage, fileId);
                                                data.i(res);
                                            }
                                        });
                                } else {
                                    ResImageDownload res = new ResImageDownload(FileState.FAIL_LOADING, 0, fileId);
                                    data.i(res);
                                    downloads.remove(fileId);
                                }
                            }

                            @Override
                            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                                t.getMessage();
                                // Any failure of the legacy call ends the download as FAIL_LOADING
                                // at 0 and frees the id for a new attempt.
                                ResImageDownload res = new ResImageDownload(FileState.FAIL_LOADING, 0, fileId);
                                data.i(res);
                                downloads.remove(fileId);
                            }
                        });

                    } else {
                        t.getMessage();
                        res = new ResImageDownload(FileState.FAIL_LOADING, 0, fileId);
                        data.i(res);
                        downloads.remove(fileId);
                    }
                }
            });
        } catch (Exception e) {
            Log.logException(e);
        }

        return data;
    }

    /**
     * Uploads the file as multipart field "file" with the name "image" plus extension, appended as
     * given: ".jpg" yields "image.jpg" while "jpg" yields "imagejpg". Each call returns a new
     * LiveData with no deduplication. Every result carries uploadId so the caller can match
     * updates to uploads, and the server's file id stays "" until a successful response.
     */
    public final MutableLiveData<ResImageDownload> uploadImageWithProgress(File file, String extension, String uploadId) {
        MutableLiveData<ResImageDownload> data = new MutableLiveData<>();

        final MediaType MULTIPART = MediaType.Companion.b("multipart/form-data");

        // Final so the retry callback can resend the same part to ApiOld.
        final MultipartBody.Part part;
        // ProgressRequestBody drives this callback as the body is sent. Its onFinish posts LOADING
        // at 100, not DOWNLOADED, because the server's file id comes only from the response
        // handled below. A successful upload therefore posts LOADING at rising percentages,
        // LOADING 100, then DOWNLOADED 100 with the file id.
        UploadCallbacks progressCallback = new UploadCallbacks() {
            @Override
            public final void onFinish() {
                ResImageDownload res = new ResImageDownload(FileState.LOADING, 100, "", uploadId);
                data.i(res);
            }

            @Override
            public final void onError() {
                ResImageDownload res = new ResImageDownload(FileState.FAIL_LOADING, 100, "", uploadId);
                data.i(res);
            }

            @Override
            public final void onProgressUpdate(int percentage) {
                ResImageDownload res = new ResImageDownload(FileState.LOADING, percentage, "", uploadId);
                data.i(res);
            }
        };

        RequestBody fileBody = new ProgressRequestBody(file, MULTIPART, progressCallback);
        try {
            // Created inside the try, so an exception from building the part is logged and the
            // empty LiveData is still returned.
            part = MultipartBody.Part.Companion.createFormData("file", ("image" + extension), fileBody);

            api.uploadImage(part).enqueue(new Callback<ResUpload>() {
                @Override
                public final void onResponse(Call<ResUpload> call, Response<ResUpload> response) {
                    ResImageDownload res;
                    // Any non-200 status, or a 200 without a body, posts FAIL_LOADING with an
                    // empty file id.
                    if (response.code() == 200 && null != response.body()) {
                        res = new ResImageDownload(FileState.DOWNLOADED, 100, response.body().data.fileId, uploadId);
                    } else {
                        res = new ResImageDownload(FileState.FAIL_LOADING, 100, "", uploadId);
                    }
                    data.i(res);
                }

                @Override
                public final void onFailure(Call<ResUpload> call, Throwable t) {
                    t.toString();
                    ResImageDownload res;

                    // Connection failure: retry through the legacy API
                    if (t instanceof UnknownHostException) {
                        // The same part, and with it the same progress callback, goes to the
                        // legacy call, so any progress that callback reports lands in the same
                        // LiveData.
                        apiOld.uploadImage(part).enqueue(new Callback<ResUpload>() {
                            @Override
                            public final void onResponse(Call<ResUpload> call, Response<ResUpload> response) {
                                ResImageDownload res;
                                if (response.code() == 200 && null != response.body()) {
                                    res = new ResImageDownload(FileState.DOWNLOADED, 100, response.body().data.fileId, uploadId);
                                } else {
                                    res = new ResImageDownload(FileState.FAIL_LOADING, 100, "", uploadId);
                                }
                                data.i(res);
                            }

                            @Override
                            public final void onFailure(Call<ResUpload> call, Throwable t) {
                                t.getMessage();
                                ResImageDownload res;

                                Log.logException(t);
                                // A legacy failure is logged and posted as FAIL_LOADING at 100
                                // with no file id.
                                res = new ResImageDownload(FileState.FAIL_LOADING, 100, "", uploadId);
                                data.i(res);
                            }
                        });
                    } else {
                        t.getMessage();
                        // A failure other than UnknownHostException is not retried; it is logged
                        // and posted as a failed upload.
                        Log.logException(t);
                        res = new ResImageDownload(FileState.FAIL_LOADING, 100, "", uploadId);
                        data.i(res);
                    }
                }
            });
        } catch (Exception e) {
            Log.logException(e);
        }

        return data;
    }

    /**
     * Same multipart upload without progress. The single posted value is the server's file id on a
     * 200 with a body, and the empty string otherwise. For example, a 500, a 200 with a null body
     * and a non-host network error each post "".
     */
    public final SingleLiveEvent<String> uploadImage(File file, String extension) {

            SingleLiveEvent<String> event = new SingleLiveEvent<>();

        // The body and part are built outside the try block, so an exception here reaches the
        // caller instead of being logged.
        RequestBody fileBody = RequestBody.create(MediaType.Companion.b("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("file", ("image" + extension), fileBody);

        try {
            api.uploadImage(part).enqueue(new Callback<ResUpload>() {
                @Override
                public final void onResponse(Call<ResUpload> call, Response<ResUpload> response) {
                    // Starts as "" so every path that posts without reading a body posts the empty
                    // id.
                    String mFileId = "";
                    if (response.code() == 200) {
                        if (null != response.body()) {
                            mFileId = response.body().data.fileId;
                        }
                        event.i(mFileId);
                    } else {
                        try {
                            // An IOException from the call on the error body is logged, and the
                            // event still receives the empty id below.
                            response.errorBody().h();
                        } catch (IOException e) {
                            Log.logException(e);
                        }
                        event.i(mFileId);
                    }
                }

                @Override
                public final void onFailure(Call<ResUpload> call, Throwable t) {
                    t.toString();
                    String mFileId;

                    // Connection failure: retry through the legacy API
                    if (t instanceof UnknownHostException) {
                        // Resends the already built part through the legacy API; its outcomes
                        // follow the same rules as the primary response.
                        apiOld.uploadImage(part).enqueue(new Callback<ResUpload>() {
                            @Override
                            public final void onResponse(Call<ResUpload> call, Response<ResUpload> response) {
                                String mFileId = "";
                                if (response.code() == 200) {
                                    if (null != response.body()) {
                                        mFileId = response.body().data.fileId;
                                    }
                                    event.i(mFileId);
                                } else {
                                    try {
                                        response.errorBody().h();
                                    } catch (IOException e) {
                                        Log.logException(e);
                                    }
                                    event.i(mFileId);
                                }
                            }

                            @Override
                            public final void onFailure(Call<ResUpload> call, Throwable t) {
                                t.getMessage();
                                String mFileId = "";

                                Log.logException(t);
                                // A legacy failure posts "" after logging.
                                event.i(mFileId);
                            }
                        });
                    } else {
                        t.getMessage();
                        mFileId = "";

                        // Failures other than host resolution are logged and posted as "" with no
                        // retry.
                        Log.logException(t);
                        event.i(mFileId);
                    }
                }
            });
        } catch (Exception e) {
            // If enqueuing throws, the returned event never receives a value from this method.
            Log.logException(e);
        }

        return event;
    }
}
