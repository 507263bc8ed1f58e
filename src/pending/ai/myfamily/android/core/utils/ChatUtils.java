/*
 * Builds display text for chat messages. formatChatMessage picks a template by message type,
 * usually a leading string, the sender's name passed through formatUserName and an action string,
 * and returns the message's own text for any type it does not list. Every fixed word is a string
 * resource resolved through the given context.
 */
package ai.myfamily.android.core.utils;

import ai.myfamily.android.core.model.ChatMessage;

import android.content.Context;
import android.text.TextUtils;

import net.ixvilix.android.core.db.Unit;

public class ChatUtils {

    /**
     * If text already contains the resource string used inside the isMe suffix, it is returned
     * unchanged, so a name that already carries it is never marked twice. Otherwise null or empty
     * text is replaced by a fallback resource string, and " (x)", with x that resource string, is
     * appended only when isMe is set. Example: "Ann" with isMe true gives "Ann (x)"; with isMe
     * false it gives "Ann".
     */
    public static String formatUserName(Context context, String text, boolean isMe) {
        String userNameMe = isMe ?  " (" + context.getString(2131952471) + ")" : "";
        if (text == null || !text.contains(context.getString(2131952471))) {
            return String.format("%s%s", (TextUtils.isEmpty(text) ? context.getString(2131952421) : text), userNameMe);
        }
        return text;
    }

    public static String formatChatMessage(Context mContext, ChatMessage chatMessage) {
        switch (chatMessage.messageType) {
            // The two place cases are the only ones that pass isSelf on to formatUserName; every
            // other name template passes false.
            case TYPE_PLACE_ARRIVE: {
                String userName = chatMessage.getUser().name;
                String placeName = chatMessage.placeName;
                boolean isMe = chatMessage.isSelf;
                return mContext.getString(2131951657)
                        + " " + ChatUtils.formatUserName(mContext, userName, isMe) + " "
                        + mContext.getString(2131951654)
                        + " " + placeName;
            }
            case TYPE_PLACE_LEFT: {
                String userName = chatMessage.getUser().name;
                String placeName = chatMessage.placeName;
                boolean isMe = chatMessage.isSelf;
                return mContext.getString(2131951657)
                        + " " + ChatUtils.formatUserName(mContext, userName, isMe) + " "
                        + mContext.getString(2131951656)
                        + " " + placeName;
            }
            case TYPE_NEW_MEMBER: {
                String userName = chatMessage.getUser().name;
                // A member with no name gets a fixed sentence instead of the name template, which
                // would otherwise show the fallback name.
                if (userName == null || userName.isEmpty()) {
                    return mContext.getString(2131951671);
                } else {
                    return mContext.getString(2131951657)
                            + " " + ChatUtils.formatUserName(mContext, userName, false) + " "
                            + mContext.getString(2131951659) ;
                }
            }
            case TYPE_EXIT_MEMBER: {
                String userName = chatMessage.getUser().name;
                return mContext.getString(2131951657) + " "
                        + ChatUtils.formatUserName(mContext, userName, false) + " "
                        + mContext.getString(2131951655);
            }
            case TYPE_PANIC: {
                // The user's name is read before the isSelf check, so getUser() is called even for
                // one's own panic message.
                String userName = chatMessage.getUser().name;

                if (chatMessage.isSelf) {
                    return mContext.getString(2131951661);
                } else {
                    return mContext.getString(2131951657)
                            + " " + ChatUtils.formatUserName(mContext, userName, false) + " "
                            + mContext.getString(2131951660);
                }
            }
            case TYPE_RES_PANIC: {
                String userName = chatMessage.getUser().name;
                return mContext.getString(2131951657)
                        + " " + ChatUtils.formatUserName(mContext, userName, false) + " "
                        + mContext.getString(2131951662);
            }
            case TYPE_HIGH_SPEED: {
                String userName = chatMessage.getUser().name;
                // metricSpeed is shown unchanged for METRIC; any other unit divides it by 1.609
                // and truncates, e.g. 100 becomes 62 (100 / 1.609 = 62.15), and the unit label
                // resource follows the same choice.
                int speed = chatMessage.metricSpeed;
                boolean isMetric = chatMessage.unit == Unit.METRIC;
                if (chatMessage.isSelf) {
                    return mContext.getString(2131952131)
                            + " " + (isMetric ? speed : (int) (speed / 1.609f)) + " "
                            + (isMetric ? mContext.getString(2131952483) : mContext.getString(2131952484));
                } else {
                    return mContext.getString(2131951657) + " "
                            + ChatUtils.formatUserName(mContext, userName, false) + " "
                            + mContext.getString(2131952130)
                            + " " + (isMetric ? speed : (int) (speed / 1.609f)) + " "
                            + (isMetric ? mContext.getString(2131952483) : mContext.getString(2131952484));
                }
            }
            // The same layout as the high-speed case, with its own pair of resource strings.
            case TYPE_VERY_HIGH_SPEED: {
                String userName = chatMessage.getUser().name;
                int speed = chatMessage.metricSpeed;
                boolean isMetric = chatMessage.unit == Unit.METRIC;
                if (chatMessage.isSelf) {
                    return mContext.getString(2131952133)
                            + " " + (isMetric ? speed : (int) (speed / 1.609f)) + " "
                            + (isMetric ? mContext.getString(2131952483) : mContext.getString(2131952484));
                } else {
                    return mContext.getString(2131951657) + " "
                            + ChatUtils.formatUserName(mContext, userName, false) + " "
                            + mContext.getString(2131952132)
                            + " " + (isMetric ? speed : (int) (speed / 1.609f)) + " "
                            + (isMetric ? mContext.getString(2131952483) : mContext.getString(2131952484));
                }
            }
            case TYPE_CRASH: {
                return mContext.getString(2131952129);
            }
            // The four task cases share one pattern: self messages use a single string, other
            // users get the name template, and every result ends with a colon.
            case TYPE_NEW_TASK: {
                String userName = chatMessage.getUser().name;

                String text;
                if (chatMessage.isSelf) {
                    text = mContext.getString(2131951666) + ":";
                } else {
                    text = mContext.getString(2131951657) + " "
                            + ChatUtils.formatUserName(mContext, userName, false) + " "
                            + mContext.getString(2131951665) + ":";
                }
                return text;
            }
            case TYPE_REMOVE_TASK: {
                String userName = chatMessage.getUser().name;
                String text;
                if (chatMessage.isSelf) {
                    text = mContext.getString(2131951668) + ":";
                } else {
                    text = mContext.getString(2131951657) + " "
                            + ChatUtils.formatUserName(mContext, userName, false) + " "
                            + mContext.getString(2131951667) + ":";
                }
                return text;
            }
            case TYPE_REOPEN_TASK: {
                String userName = chatMessage.getUser().name;
                String text;
                if (chatMessage.isSelf) {
                    text = mContext.getString(2131951670) + ":";
                } else {
                    text = mContext.getString(2131951657) + " "
                            + ChatUtils.formatUserName(mContext, userName, false) + " "
                            + mContext.getString(2131951669) + ":";
                }
                return text;
            }
            case TYPE_COMPLETE_TASK: {
                String userName = chatMessage.getUser().name;
                String text;
                if (chatMessage.isSelf) {
                    text = mContext.getString(2131951664) + ":";
                } else {
                    text = mContext.getString(2131951657) + " "
                            + ChatUtils.formatUserName(mContext, userName, false) + " "
                            + mContext.getString(2131951663) + ":";
                }
                return text;
            }
            // Task notifications and missed calls return a fixed string that does not depend on
            // the sender.
            case TYPE_TASK_NOTIFICATION: {
                return mContext.getString(2131951739);
            }
            case TYPE_MISSED_CALL: {
                return mContext.getString(2131951658);
            }
            default:
                return chatMessage.getText();
        }

    }
}
