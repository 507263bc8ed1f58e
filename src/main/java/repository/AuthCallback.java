/*
 * Routes the outcome of two kinds of Retrofit calls by an integer action code: 0 handles an
 * auto-login reply for a MasterRepo, while 1 and any other code pass an ICE server reply to
 * VoipRepository.handleIceResponse. On login success it stores the new id and token, saves the
 * master, restarts the socket with the new JWT, queues MasterTask action 0 and reports true to the
 * consumer; other login outcomes report false. The login path shares
 * SocketRepository.lastCloseTime with MasterRepo.onFailure, which uses it to space out
 * 403-triggered re-logins.
 */
package repository;

import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.response.ResLogin;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.function.Consumer;

import app.common.NotificationHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AuthCallback implements Callback {
    public final int action;
    /**
     * Holds a MasterRepo for action 0, another AuthCallback wrapping a VoipRepository for action
     * 1, and a VoipRepository for other codes; each branch casts it to that type, so a mismatched
     * pairing throws ClassCastException.
     */
    public final Object target;
    public final Consumer consumer;

    public AuthCallback(Object repo, Consumer consumer, int action) {
        this.action = action;
        this.target = repo;
        this.consumer = consumer;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
        switch (action) {
            case 0: {
                NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), "onFailure: autoLogin");
                NotificationHelper.logWarning(MasterRepo.class.getSimpleName(), t);
                final var repo = (MasterRepo) target;
                repo.loginResult.postValue(new ResEmpty(false, t.getMessage()));
                // Zeroing the timestamp lets the next 403 in MasterRepo.onFailure pass its 1000 ms
                // gap check at once and retry login.
                repo.services.lastCloseTime = 0;
                break;
            }
            case 1: {
                NotificationHelper.logVoipError("Failed to fetch ICE servers", t);
                // A null result tells the consumer the fetch failed.
                consumer.accept(null);
                break;
            }
            default: {
                NotificationHelper.logVoipError("Failed to fetch ICE servers", t);
                consumer.accept(null);
            }
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        switch (action) {
            case 0: {
                try {
                    NotificationHelper.log(
                            Log.DEBUG,
                            MasterRepo.class.getSimpleName(),
                            "autoLogin onResponse: " + response.code() + " " + response.message()
                    );

                    if (response.code() == 200) {
                        // A 200 with no body reports false without posting to loginResult or
                        // resetting lastCloseTime, since break leaves the switch before the shared
                        // tail below.
                        if (response.body() == null) {
                            consumer.accept(false);
                            break;
                        }
                        ResLogin loginResponse = (ResLogin) ((ApiResponse) response.body()).getData();
                        // Both the HTTP code and the status inside the ApiResponse envelope must
                        // be 200, and the data must be present; HTTP 200 with envelope status 401
                        // takes the else branch and posts the server's error text.
                        if ((((ApiResponse) response.body()).getStatus() == 200) && loginResponse != null) {
                            ((MasterRepo) target).master.setPid(loginResponse.id);
                            ((MasterRepo) target).masterDao.setMasterJwt("Bearer_" + loginResponse.token);
                            NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), "new JWT TOKEN received");
                            ((MasterRepo) target).save();
                            ((MasterRepo) target).services.socketClient.disconnect();
                            ((MasterRepo) target).services.socketClient.startConnect(((MasterRepo) target).getJwt());
                            ((MasterRepo) target).loginResult.postValue(new ResEmpty(true));
                            ((MasterRepo) target).executor.execute(new MasterTask((MasterRepo) target, 0));
                            ((MasterRepo) target).services.lastCloseTime = 0;
                            // return rather than break skips the shared failure tail below, which
                            // would otherwise post a failed login right after this success.
                            consumer.accept(true);
                            return;
                        } else {
                            ((MasterRepo) target).loginResult.postValue(new ResEmpty(false, ((ApiResponse) response.body()).getError()));
                            consumer.accept(false);
                            break;
                        }
                    } else {
                        // Non-200 codes fall through to the shared tail below, which posts the
                        // generic "Error login" result.
                        consumer.accept(false);
                    }
                } catch (Exception e) {
                    NotificationHelper.logWarning(MasterRepo.class.getSimpleName(), e);
                    // Exceptions also reach the shared tail, so the consumer gets false and
                    // loginResult gets "Error login".
                    consumer.accept(false);
                }
                NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), "onResponse: autoLogin code not 200");
                ((MasterRepo) target).services.lastCloseTime = 0;
                ((MasterRepo) target).loginResult.postValue(new ResEmpty(false, "Error login"));
                break;
            }
            case 1: {
                // For action 1 the VoipRepository is reached through the wrapped AuthCallback's
                // own target.
                VoipRepository.handleIceResponse((VoipRepository) ((AuthCallback) target).target, response, consumer);
                break;
            }
            default: {
                // A 403 stamps hub.lastCloseTime with the current time and starts an auto-login
                // through the session, and the same response is still passed to handleIceResponse
                // below.
                if (response.code() == 403) {
                    VoipRepository voipRepository = (VoipRepository) target;

                    // Обновляем таймер неудачной попытки
                    voipRepository.hub.lastCloseTime = System.currentTimeMillis();

                    final var consumer = new LoginResultConsumer(this, this.consumer);
                    voipRepository.session.autoLogin(consumer);
                }
                VoipRepository.handleIceResponse((VoipRepository) target, response, consumer);
            }
        }
    }
}
