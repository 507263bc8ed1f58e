/*
 * Interface fields are implicitly public static final, so these constants need no instance, and
 * each value equals its field name.
 */
package ai.myfamily.android.core.voip.action;

public interface VoipActionType {
    String CALL = "CALL";
    String HANGUP = "HANGUP";
    String ANSWER_CALL = "ANSWER_CALL";
    String ADD_PEER = "ADD_PEER";
    String REMOVE_PEER = "REMOVE_PEER";
    String STOP_VIDEO = "STOP_VIDEO";
    String MUTE_MIC = "MUTE_MIC";
}
