package memberactions;

import ai.myfamily.android.core.model.AbstractUser;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * Orders the member list: the own row (login "master") first, the others by name, ignoring case.
 * kind 0 is the only order.
 */
public final class MemberComparator implements Comparator<Object> {

    public final int kind;

    public MemberComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        AbstractUser a = (AbstractUser) first;
        AbstractUser b = (AbstractUser) second;
        boolean aSelf = TextUtils.equals(a.getLogin(), "master");
        boolean bSelf = TextUtils.equals(b.getLogin(), "master");
        if (aSelf != bSelf) {
            return aSelf ? -1 : 1;
        }
        String aName = a.getName() == null ? "" : a.getName();
        String bName = b.getName() == null ? "" : b.getName();
        return aName.compareToIgnoreCase(bName);
    }
}
