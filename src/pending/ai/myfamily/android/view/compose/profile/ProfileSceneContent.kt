/*
 * Holds a ProfileState, three flags and thirteen callbacks, and when invoked as a composable
 * passes them all to ProfileScene. The fields are private and read-only, so showing different
 * state, flags or callbacks needs a new instance. Its constructor names differ from ProfileScene's
 * parameters, and the invoke body is the only place that ties each one to its slot.
 */
package ai.myfamily.android.view.compose.profile

import android.net.Uri
import androidx.compose.runtime.Composable

internal class ProfileSceneContent(
    private val state: ProfileState,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val flagThree: Boolean,
    private val onActionOne: (String) -> Unit,
    private val onActionTwo: (String) -> Unit,
    private val onActionThree: (Uri?) -> Unit,
    private val onActionFour: (Long) -> Unit,
    private val onClickOne: () -> Unit,
    private val onClickTwo: () -> Unit,
    private val onClickThree: () -> Unit,
    private val onClickFour: () -> Unit,
    private val onClickFive: () -> Unit,
    private val onClickSix: () -> Unit,
    private val onClickSeven: () -> Unit,
    private val onClickEight: () -> Unit,
    private val onClickNine: () -> Unit
) : @Composable () -> Unit {

    /**
     * The four value callbacks keep their order: the two String ones go to name change and submit,
     * the Uri one to avatar pick, the Long one to period selection.
     */
    @Composable
    override fun invoke() {
        // flagOne to flagThree show the second, third and first badge. Click handlers one to nine
        // map in order: onClickOne to onClickThree, onActionOne to onActionFive, back.
        ProfileScene(
            state = state,
            showSecondBadge = flagOne,
            showThirdBadge = flagTwo,
            showFirstBadge = flagThree,
            onNameChange = onActionOne,
            onNameSubmit = onActionTwo,
            onAvatarPicked = onActionThree,
            onPeriodSelected = onActionFour,
            onClickOne = onClickOne,
            onClickTwo = onClickTwo,
            onClickThree = onClickThree,
            onActionOne = onClickFour,
            onActionTwo = onClickFive,
            onActionThree = onClickSix,
            onActionFour = onClickSeven,
            onActionFive = onClickEight,
            onBackClick = onClickNine
        )
    }
}
