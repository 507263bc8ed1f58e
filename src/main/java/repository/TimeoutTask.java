package repository;

import ai.myfamily.android.core.network.response.ResEnterToGroup;

// Runs a group repository task selected by id
public final class TimeoutTask implements Runnable {
    public final int id;
    public final GroupRepository controller;

    public TimeoutTask(GroupRepository controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    /**
     * Id 0 runs scheduleIosCleanup. Any other id reports a socket timeout, but only while the controller
     * has not completed a join.
     */
    @Override
    public final void run() {
        switch (id) {
            case 0: controller.scheduleIosCleanup();
                break;
            default:
                if (!controller.joinCompleted) {
                    controller.enterGroupResult.postValue(new ResEnterToGroup("isSocketTimeout"));
                }
                break;
        }
    }

}
