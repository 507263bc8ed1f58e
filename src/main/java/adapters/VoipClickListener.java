/*
 * Reports a peer state change for the bound call peer to the call screen: mode 0 sends state 1 and
 * any other mode sends state 2. The listener must be a VoIpActivity, or the cast throws
 * ClassCastException.
 */
package adapters;

import ai.myfamily.android.core.voip.VoipPeerInfo;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.view.View;

public final class VoipClickListener implements View.OnClickListener {
	public final int mode;
	public final UserClickListener listener;
	public final VoipPeerInfo info;

	public VoipClickListener(UserClickListener listener, VoipPeerInfo info, int mode) {
		this.mode = mode;
		this.listener = listener;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		int mode = this.mode;
		UserClickListener listener = this.listener;
		VoipPeerInfo info = this.info;
		switch (mode) {
			case 0: {
				((VoIpActivity) listener).onPeerStateChanged(info.user, 1);
				break;
			}
			default: {
				((VoIpActivity) listener).onPeerStateChanged(info.user, 2);
			}
		}
	}
}
