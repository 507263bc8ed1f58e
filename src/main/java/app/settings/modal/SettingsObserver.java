/*
 * Acts as a single LiveData observer type for SettingsFragment. The integer code fixes how
 * onChanged casts the value and which fragment state it updates: a permission result, three banner
 * flags, a name-save result, a Master change and a ResEmpty response. Every branch writes straight
 * into the fragment's fields or binding.
 */
package app.settings.modal;

import android.view.View;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.fragments.settings.SettingsFragment;

import androidx.lifecycle.Observer;

public final class SettingsObserver implements Observer {
    public final int type;
    public final SettingsFragment fragment;

    public SettingsObserver(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // The pick only resumes if the avatar click set avatarPickPending. A grant that
                // arrives without that flag does nothing.
                boolean isGranted = ((Boolean) obj).booleanValue();
                if (isGranted && fragment.avatarPickPending) {
                    fragment.pickAvatar();
                }
                return;
            case 1:
                fragment.binding.infoBanner.setVisibility(((Boolean) obj).booleanValue() ? View.VISIBLE : View.GONE);
                // updateBannerVisibility runs after each of the three banner flags changes, so it
                // always sees the latest visibility of the banner just set.
                fragment.updateBannerVisibility();
                return;
            case 2:
                fragment.binding.slaveRequestBanner.setVisibility(((Boolean) obj).booleanValue() ? View.VISIBLE : View.GONE);
                fragment.updateBannerVisibility();
                return;
            case 3:
                fragment.binding.noticeBanner.setVisibility(((Boolean) obj).booleanValue() ? View.VISIBLE : View.GONE);
                fragment.updateBannerVisibility();
                return;
            case 4:
                boolean isSuccess = ((Boolean) obj).booleanValue();
                // A failed save while editing leaves edit mode. A successful save re-enters edit
                // mode only when editing is off and the expanded layout is not visible. Every
                // other combination leaves the state unchanged.
                if (!isSuccess && fragment.isEditingName) {
                    fragment.isEditingName = false;
                    fragment.refreshNameView();
                } else if (isSuccess && !fragment.isEditingName && fragment.binding.expandedLayout.getVisibility() != View.VISIBLE) {
                    fragment.isEditingName = true;
                    fragment.refreshNameView();
                }
                return;
            case 5:
                Master master = (Master) obj;
                // The Master value itself is not read; any emission reloads the avatar.
                fragment.loadAvatar();
                return;
            default:
                // Codes other than 0 to 5 expect a ResEmpty, and the avatar reloads only when
                // isSuccess is true.
                ResEmpty resEmpty = (ResEmpty) obj;
                if (resEmpty.isSuccess) {
                    fragment.loadAvatar();
                }
                return;
        }
    }
}
