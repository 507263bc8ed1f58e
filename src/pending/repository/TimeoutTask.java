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
     * Id 0 runs iosCleanup. Any other id reports a socket timeout, but only while the controller
     * is not busy.
     */
    @Override
    public final void run() {
        switch (id) {
            case 0: controller.iosCleanup();
                break;
            default:
                if (!controller.busy) {
                    controller.enterGroupResult.i(new ResEnterToGroup("isSocketTimeout"));
                }
                break;
        }
    }

}
