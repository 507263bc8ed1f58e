/*
 * Empty marker interface that lets each action class be passed where a VoipAction is expected.
 */
package ai.myfamily.android.core.voip.action;

public interface VoipAction {}
