/*
 * Relays an upload's callbacks to a MutableLiveData as ResImageDownload values carrying the file
 * path; the second constructor wires the live data, path and log tag, and each callback posts one
 * state with postValue.
 */
package app.support;

import ai.myfamily.android.core.network.response.ResImageDownload;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.common.NotificationHelper;

import model.LoadState;

import repository.ImageRepository;

import upload.UploadCallback;

/**
 * Upload progress listener of a file sent from the chat: each step is posted to the live data as
 * a ResImageDownload of the file id.
 */
public final class MixedHelper implements UploadCallback {
	
	public Object source;
	public Object config;
	public Object buffer;
	public Object registry;
	
	public MixedHelper(Object first, Object second, Object third) {
		this.source = first;
		this.config = second;
		this.buffer = third;
	}
	
	/**
	 * Fields are reused by role: source holds the live data, config the path, buffer the log tag,
	 * registry the repository.
	 */
	public MixedHelper(ImageRepository imageRepository, MutableLiveData liveData, String path) {
		this.registry = imageRepository;
		this.source = liveData;
		this.config = path;
		this.buffer = "uploadFile";
	}
	
	@Override
	public final void onComplete() {
		// Completion is posted as LOADING at 100, not as a separate finished state.
		NotificationHelper.log(Log.DEBUG, (String) this.buffer, "onResponse: File saved");
		((MutableLiveData) this.source).postValue(new ResImageDownload(LoadState.LOADING, 100, "", (String) this.config));
	}
	
	@Override
	public final void onFailure() {
		// Failure keeps the progress at 100 but posts FAIL_LOADING.
		NotificationHelper.log(Log.DEBUG, (String) this.buffer, "onResponse: File saved");
		((MutableLiveData) this.source).postValue(new ResImageDownload(LoadState.FAIL_LOADING, 100, "", (String) this.config));
	}
	
	/**
	 * The percentage passes through unchanged, so onProgress(40) posts LOADING at 40.
	 */
	@Override
	public final void onProgress(int i) {
		((MutableLiveData) this.source).postValue(new ResImageDownload(LoadState.LOADING, i, "", (String) this.config));
	}
}
