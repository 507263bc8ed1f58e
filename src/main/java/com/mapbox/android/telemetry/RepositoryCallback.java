package com.mapbox.android.telemetry;

import ai.myfamily.android.core.network.response.ApiResponse;

import android.util.Log;

import app.common.NotificationHelper;

import repository.GroupRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's own Retrofit callback (no Mapbox class); kind
 * picks the request. 0: an invite code for GroupRepository, answered on joinResult (an
 * ApiResponse whose data is the code; without a body the HTTP status and message). Kind 1
 * (ImageRepository file delete) is the chat part's.
 */
public final class RepositoryCallback implements Callback {

    public final Object owner;
    public final int kind;

    public RepositoryCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                GroupRepository repository = (GroupRepository) owner;
                NotificationHelper.log(Log.DEBUG, "GroupRepo", "getInviteCode " + response.code());
                if (response.body() != null) {
                    repository.joinResult.postValue(response.body());
                } else {
                    repository.joinResult.postValue(new ApiResponse(response.code(), response.message()));
                }
                break;
            }
            case 1:
                NotificationHelper.log(Log.DEBUG, "ImageRepo", "deleteFile " + response.code());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                NotificationHelper.logWarning("GroupRepo", t);
                ((GroupRepository) owner).joinResult.postValue(new ApiResponse(0, t.getMessage()));
                break;
            case 1:
                NotificationHelper.logWarning("ImageRepo", t);
                break;
            default:
                break;
        }
    }
}
