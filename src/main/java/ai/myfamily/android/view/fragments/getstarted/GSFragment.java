/*
 * A bare Fragment whose onViewCreated hook is empty, so nothing is bound or restored after its
 * view exists.
 */
package ai.myfamily.android.view.fragments.getstarted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class GSFragment extends Fragment {
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        throw null;
    }

    /**
     * Left empty; no listeners or observers are attached here.
     */
    public void onViewCreated(@NonNull final View view, @Nullable Bundle bundle) {
    }
}
