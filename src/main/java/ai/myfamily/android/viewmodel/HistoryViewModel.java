/*
 * An empty ViewModel that holds no state and takes no constructor arguments.
 */
package ai.myfamily.android.viewmodel;

import androidx.lifecycle.ViewModel;

public class HistoryViewModel extends ViewModel {


    public HistoryViewModel() {

    }


}
