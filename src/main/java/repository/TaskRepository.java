/*
 * Listens on the socket for task events and hands them to the executor. The constructor registers
 * it with SocketRepository. Acknowledged outgoing messages become a MessageTask, and REQ_NEW_TASK
 * frames, which SocketRepository routes to onSync, become a DispatchRunnable, both with nr 4.
 */
package repository;

import app.common.NotificationHelper;
import app.socket.SocketListenerAdapter;
import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.core.network.ws.model.WsBase;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

public final class TaskRepository extends SocketListenerAdapter {

  public final UserRepository userRepo;
  public final GroupRepository groupRepo;
  public final SocketRepository socketRepo;

  final public Executor executor;
  // The last task another member added (REQ_NEW_TASK).
  final public MutableLiveData<Task> pending = new MutableLiveData<>();

  public TaskRepository(SocketRepository socketRepo, GroupRepository groupRepo, UserRepository userRepo, Executor executor) {
    NotificationHelper.log(Log.DEBUG, "TaskRepo", "TASKS REPOSITORY CONSTRUCTOR");
    this.socketRepo = socketRepo;
    this.groupRepo = groupRepo;
    this.userRepo = userRepo;
    this.executor = executor;
    socketRepo.addListener(this);

  }

  @Override
  public final void onMessage(SocketMessageDBModel message, WsBase wsBase) {
    // The stored outgoing message and its ack frame are passed on; nr 4 selects the task handling
    // in MessageTask.
    executor.execute(new MessageTask(this, message, wsBase, 4));
  }

  @Override
  public final void onSync(WsBase wsBase) {
    executor.execute(new DispatchRunnable(4,this,wsBase));
  }
}
