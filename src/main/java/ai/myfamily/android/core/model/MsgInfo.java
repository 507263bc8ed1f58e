/*
 * Holds the content of a message: an error kind, text, button labels and a colour code. Lombok's
 * @Data adds accessors, equals, hashCode and toString.
 */
package ai.myfamily.android.core.model;

import lombok.Data;

@Data
public class MsgInfo {
    public static final int LOCATION_ERROR_ID = 0;
    public static final int APP_UPDATE_ERROR_ID = 1;
    public static final int FORCE_APP_UPDATE_ERROR_ID = 2;

    public static final int COLOR_RED = 10;
    public static final int COLOR_ACCENT = 11;

    private int errorId;
    private String title;
    private String description;
    private String btnOk;
    private String btnCancel;
    /**
     * Defaults to COLOR_RED, so the three-argument constructor always gives red; only the
     * four-argument one sets another colour.
     */
    private int color = COLOR_RED;

    /**
     * title and btnCancel stay null here until set through the generated setters.
     */
    public MsgInfo(int errorId, String description, String btnOk) {
        this.errorId = errorId;
        this.description = description;
        this.btnOk = btnOk;
    }

    public MsgInfo(int errorId, String description, String btnOk, int color) {
        this.errorId = errorId;
        this.description = description;
        this.btnOk = btnOk;
        this.color = color;
    }

    public interface OnCallbackBtnOk{
        void onClick();
    }
}
