/*
 * Common contract of the event classes, which expose just their isNanny flag through it.
 */
package ai.myfamily.android.core.voip.event;

public interface VoipEvent {
    boolean getIsNanny();
}
