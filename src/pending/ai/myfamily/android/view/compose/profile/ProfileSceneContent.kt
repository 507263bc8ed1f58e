package ai.myfamily.android.view.compose.profile

import android.net.Uri
import androidx.compose.runtime.Composable

/**
 * Holds everything ProfileScene needs so it can be passed as a composable lambda. Constructor
 * order must stay matched to the mapping below.
 */
internal class ProfileSceneContent(
    private val state: ProfileState,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val flagThree: Boolean,
    private val onActionOne: (Boolean) -> Unit,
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

    @Composable
    override fun invoke() {
        // flagOne opens the date dialog, flagTwo the gender dialog, and flagThree turns on edit
        // mode. Click handlers one to nine map in order: open date, dismiss date, open gender,
        // dismiss gender, edit, back, done, delete, logout.
        ProfileScene(
            profileState = state,
            openDateDialog = flagOne,
            openGenderDialog = flagTwo,
            edit = flagThree,
            onChange = onActionOne,
            onChangeName = onActionTwo,
            onPick = onActionThree,
            onDateSelected = onActionFour,
            openDateDialogClick = onClickOne,
            dismissDateDialogClick = onClickTwo,
            openGenderDialogClick = onClickThree,
            dismissGenderDialogClick = onClickFour,
            editClick = onClickFive,
            backClick = onClickSix,
            doneClick = onClickSeven,
            deleteClick = onClickEight,
            logoutClick = onClickNine
        )
    }
}
