/*
 * Stateless completion callback for a media-state change that only forwards to
 * VoipControllerImpl.noOpStart().
 */
package ai.myfamily.android.core.voip;

public final class ChangeMediaCompleteListener implements VoipControllerImpl.OnChangeMediaStateCompleteListener {
    @Override // ai.myfamily.android.core.voip.VoipControllerImpl.OnChangeMediaStateCompleteListener
    public final void onComplete() {
        VoipControllerImpl.noOpStart();
    }
}
