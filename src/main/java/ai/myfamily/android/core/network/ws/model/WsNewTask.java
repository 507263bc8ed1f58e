/*
 * Carries a task over the socket: fromTask fills this instance from a Task field by field and
 * returns it, so a caller can write new WsNewTask().fromTask(task) in one expression.
 */
package ai.myfamily.android.core.network.ws.model;

import ai.myfamily.android.core.model.Task;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class WsNewTask {
  @Getter
  @Setter
  public String taskId;

  @Getter
  @Setter
  public boolean isEnabled;

  @Getter
  @Setter
  public String text;

  @Getter
  @Setter
  public Date createdDate;

  @Getter
  @Setter
  public Date completeDate;

  @Getter
  @Setter
  public int color;

  /**
   * The empty-string default holds only until fromTask runs, which replaces it with the task's
   * value, null included.
   */
  @Getter
  @Setter
  public String fileId = "";

  @Getter
  @Setter
  public String groupId;

  @Getter
  @Setter
  public String authorLogin;

  @Getter
  @Setter
  public String completeLogin;

  @Getter
  @Setter
  public String privateKey;

  @Getter
  @Setter
  public boolean isCalendarSync;
  @Getter
  @Setter
  public Date startDate;
  @Getter
  @Setter
  public Date endDate;
  /**
   * Defaults to -1, and fromTask likewise overwrites it with the task's own interval.
   */
  @Getter
  @Setter
  public long notificationInterval = -1;
  @Getter
  @Setter
  public String executeLogin;
  @Getter
  @Setter
  public String fileMimeType;
  @Getter
  @Setter
  public String fileName;

  /**
   * Assigns all eighteen fields, so the defaults above survive only on instances that never pass
   * through here.
   */
  public WsNewTask fromTask(Task task){
    taskId = task.taskId;
    isEnabled = task.isEnabled;
    text = task.text;
    createdDate = task.createdDate;
    completeDate = task.completeDate;
    color = task.color;
    fileId = task.fileId;
    groupId = task.groupId;
    authorLogin = task.authorLogin;
    completeLogin = task.completeLogin;
    privateKey = task.privateKey;
    isCalendarSync = task.isCalendarSync;
    startDate = task.startDate;
    endDate = task.endDate;
    notificationInterval = task.notificationInterval;
    executeLogin = task.executeLogin;
    fileMimeType = task.fileMimeType;
    fileName = task.fileName;
    return this;
  }
}
