/*
 * Maps each VoipPeerState ordinal to a dense switch index: CONNECTED 1, CALLING 2, CONNECTING 3
 * and DISCONNECTED 4, with any other constant left at 0. Each assignment is wrapped separately, so
 * a constant missing from the enum at run time raises NoSuchFieldError, which is swallowed while
 * the other entries stay set.
 */
package adapters;

import ai.myfamily.android.core.voip.VoipPeerInfo;

public abstract class VoipStateMap {
	public static final int[] $SwitchMap$ai$myfamily$android$core$voip$VoipPeerInfo$VoipPeerState = new int[VoipPeerInfo.VoipPeerState.values().length];

	static {
		try {
			$SwitchMap$ai$myfamily$android$core$voip$VoipPeerInfo$VoipPeerState[VoipPeerInfo.VoipPeerState.CONNECTED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ai$myfamily$android$core$voip$VoipPeerInfo$VoipPeerState[VoipPeerInfo.VoipPeerState.CALLING.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ai$myfamily$android$core$voip$VoipPeerInfo$VoipPeerState[VoipPeerInfo.VoipPeerState.CONNECTING.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ai$myfamily$android$core$voip$VoipPeerInfo$VoipPeerState[VoipPeerInfo.VoipPeerState.DISCONNECTED.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
