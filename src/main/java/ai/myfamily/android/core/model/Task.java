/*
 * Models a shared group task that is either open or completed. A task is created locally through
 * the full constructor or filled from a received WsNewTask. completeTask and reopenTask move it
 * between the two states by flipping isEnabled and updating the completion fields.
 */
package ai.myfamily.android.core.model;

import ai.myfamily.android.core.network.ws.model.WsNewTask;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import lombok.Data;

@Data
public class Task {
    public String taskId;
    public boolean isEnabled;
    public String text;
    public Date createdDate;
    public Date completeDate;
    public boolean isCalendarSync;
    public Date startDate;
    public Date endDate;
    /**
     * -1 is the default interval until a value is set or copied from a WsNewTask.
     */
    public long notificationInterval = -1;
    public String fileMimeType;
    public String fileName;
    public int color;

    public String fileId = "";

    public String groupId;
    public String authorLogin;
    public String completeLogin;
    public String executeLogin;
    public String privateKey;

    public void completeTask(String login) {
        isEnabled = false;
        completeDate = new Date();
        completeLogin = login;
    }

    /**
     * Clears only completeLogin and leaves completeDate as it was; createdDate is reset to now, so
     * the reopened task reads as new.
     */
    public void reopenTask() {
        isEnabled = true;
        completeLogin = null;
        createdDate = new Date();
    }

    /**
     * Overwrites every field of this instance with the wire values and returns this, so it can be
     * chained after new Task().
     */
    public Task fromWsNewTask(WsNewTask t) {
        taskId = t.taskId;
        isEnabled = t.isEnabled;
        text = t.text;
        createdDate = t.createdDate;
        completeDate = t.completeDate;
        color = t.color;
        this.fileId = t.fileId;
        groupId = t.groupId;
        authorLogin = t.authorLogin;
        completeLogin = t.completeLogin;
        privateKey = t.privateKey;
        isCalendarSync = t.isCalendarSync;
        startDate = t.startDate;
        endDate = t.endDate;
        notificationInterval = t.notificationInterval;
        executeLogin = t.executeLogin;
        fileMimeType = t.fileMimeType;
        fileName = t.fileName;
        return this;
    }

    public Task() { }

    public Task(int color, String text, String groupId, String login, String file, String privateKey, String mimeType, String fileName) {
        // Upper-casing with a fixed English locale makes the hex id come out the same on every
        // device locale.
        this.taskId = UUID.randomUUID().toString().toUpperCase(new Locale("en"));
        this.color = color;
        this.isEnabled = true;
        this.text = text;
        this.createdDate = new Date();
        fileId = file;
        this.groupId = groupId;
        this.authorLogin = login;
        this.privateKey = privateKey;
        this.fileMimeType = mimeType;
        this.fileName = fileName;
    }
}
