/*
 * Observer whose kind picks one of four handling paths for a VoipViewModel. Kinds 0 to 2 do no
 * work inline: they wrap the value (a VoipEvent, a ResEmpty signal or a Group) in a task and post
 * it to the view model's mainHandler. Any other kind treats the value as an updated User and swaps
 * it in by login across connectedPeerInfos, allPeerInfos, groupMembers and peerUser.
 */
package app.voip.ui;

import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.voip.VoipPeerInfo;
import ai.myfamily.android.core.voip.event.VoipEvent;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import repository.DispatchRunnable;

public final class VoipEventObserver implements Observer {
    public final int kind;
    public final VoipViewModel owner;

    public VoipEventObserver(VoipViewModel voipViewModel, int i) {
        this.kind = i;
        this.owner = voipViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        VoipPeerInfo voipPeerInfo;
        switch (this.kind) {
            case 0:
                VoipEvent voipEvent = (VoipEvent) obj;
                VoipViewModel voipViewModel = this.owner;
                // Throws NullPointerException here if owner is null, before anything is posted.
                voipViewModel.getClass();
                DispatchRunnable dispatchRunnable = new DispatchRunnable(17, voipViewModel, voipEvent);
                // Posting defers handling to the handler's queue, so it runs after the current
                // callback returns, in post order.
                voipViewModel.mainHandler.post(dispatchRunnable);
                return;
            case 1:
                // The payload itself is not read; its arrival is what triggers the posted
                // CallTask.
                ResEmpty resEmpty = (ResEmpty) obj;
                VoipViewModel voipViewModel2 = this.owner;
                voipViewModel2.getClass();
                CallTask callTask = new CallTask(voipViewModel2, 3);
                voipViewModel2.mainHandler.post(callTask);
                return;
            case 2:
                Group group = (Group) obj;
                VoipViewModel voipViewModel3 = this.owner;
                voipViewModel3.getClass();
                DispatchRunnable dispatchRunnable2 = new DispatchRunnable(16, voipViewModel3, group);
                voipViewModel3.mainHandler.post(dispatchRunnable2);
                return;
            default:
                // Swap the updated user into every place that still holds the old instance.
                User user = (User) obj;
                VoipViewModel voipViewModel4 = this.owner;
                MutableLiveData e0Var = voipViewModel4.connectedPeerInfos;
                List list = (List) e0Var.getValue();
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        voipPeerInfo = (VoipPeerInfo) it.next();
                        // TextUtils.equals also counts two null logins as equal, so entries with a
                        // null login match a user whose login is null.
                        if (TextUtils.equals(voipPeerInfo.user.getLogin(), user.getLogin())) {
                            voipPeerInfo.user = user;
                        }
                    }
                    // The list is edited in place, so setting the same list again is what notifies
                    // this LiveData's observers. setValue must be called on the main thread.
                    e0Var.setValue(list);
                }
                MutableLiveData e0Var2 = voipViewModel4.allPeerInfos;
                List list2 = (List) e0Var2.getValue();
                if (list2 != null) {
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        VoipPeerInfo voipPeerInfo2 = (VoipPeerInfo) it2.next();
                        if (TextUtils.equals(voipPeerInfo2.user.getLogin(), user.getLogin())) {
                            voipPeerInfo2.user = user;
                        }
                    }
                    e0Var2.setValue(list2);
                }
                ArrayList arrayList = voipViewModel4.groupMembers;
                for (AbstractUser abstractUser : (ArrayList<AbstractUser>) arrayList) {
                    if (TextUtils.equals(abstractUser.getLogin(), user.getLogin())) {
                        // The new user is inserted at the old one's index, which pushes the old
                        // one one place right, and then the old instance is removed, so the order
                        // is kept. The break right after leaves the for-each loop before its
                        // iterator sees the changed list, so only the first match is replaced.
                        arrayList.add(arrayList.indexOf(abstractUser), user);
                        arrayList.remove(abstractUser);
                        break;
                    }
                }
                MutableLiveData e0Var3 = voipViewModel4.peerUser;
                // peerUser is replaced only when it already holds a user with the same login.
                if (e0Var3.getValue() != null && TextUtils.equals(((AbstractUser) e0Var3.getValue()).getLogin(), user.getLogin())) {
                    // Unlike the setValue calls above, postValue applies this update later, on the
                    // main thread.
                    e0Var3.postValue(user);
                    return;
                }
                return;
        }
    }
}
