/*
 * Draws the profile screen as one vertically scrolling column: a header with a back arrow and
 * title, a card with the avatar, name field and a row of four history-period pills, three cards of
 * action rows, an optional card of warning rows, and a version label. ProfileSceneBody gets every
 * value and callback through its constructor, and its composable invoke only reads them; user
 * actions go straight back out through those callbacks, so the caller owns the screen's state. The
 * only state the body writes itself is isRateDialogVisible: the rate row sets it to true, and the
 * dialog at the end is composed while it stays true and receives that same state holder.
 */
package ai.myfamily.android.view.compose.profile

import ai.myfamily.android.R
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.dialogs.RateDialog
import net.ixvilix.android.core.theme.alertColor
import net.ixvilix.android.core.theme.mainColors
import net.ixvilix.android.core.theme.onPrimaryColor
import net.ixvilix.android.core.theme.secondaryTextColor
import net.ixvilix.android.core.theme.textColor
import net.ixvilix.android.core.theme.type20
import net.ixvilix.android.core.theme.components.NameInputWidget
import net.ixvilix.android.file.ui.AvatarCoilImage
import java.util.Locale

/**
 * Holds everything the screen needs as plain constructor values. Both ScrollStates come from the
 * caller, so scroll positions survive a new ProfileSceneBody being built as long as the caller
 * keeps the same state objects.
 */
class ProfileSceneBody(
    val scrollState: ScrollState,
    val showFirstBadge: Boolean,
    val showSecondBadge: Boolean,
    val showThirdBadge: Boolean,
    val profileState: ProfileState,
    val onBackClick: () -> Unit,
    val horizontalScrollState: ScrollState,
    val onNameChange: (String) -> Unit,
    val onNameSubmit: (String) -> Unit,
    val avatarPickerLauncher: ManagedActivityResultLauncher<*, *>,
    val onPeriodSelected: (Long) -> Unit,
    val onFirstItemClick: () -> Unit,
    val onSecondItemClick: () -> Unit,
    val onThirdItemClick: () -> Unit,
    val onFourthItemClick: () -> Unit,
    val onSupportClick: () -> Unit,
    val onTermsClick: () -> Unit,
    val onPrivacyClick: () -> Unit,
    val onLogoutClick: () -> Unit,
    val isRateDialogVisible: MutableState<Boolean>,
    val ratingState: MutableState<Boolean>,
    val context: Context
) {
    /**
     * Declared as an operator so an instance is called like a composable function, body(). It
     * emits two siblings: the scrolling column, and after it the rate dialog, which is therefore
     * not part of the scrolled content.
     */
    @Composable
    operator fun invoke() {
        // The 20dp spacing applies between every direct child: header, each card and the version
        // label.
        Column(
            Modifier
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        )
        {

            //HEADER
            Row(
                Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .padding(horizontal = 11.dp, vertical = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // Size comes before clickable and padding, so the touch target is the full 42dp
                // while the arrow itself is drawn inset by 5dp on each side, 42 - 2*5 = 32dp.
                Icon(
                    painterResource(R.drawable.btn_arrow_back),
                    "",
                    Modifier
                        .size(42.dp)
                        .clickable(onClick = onBackClick)
                        .padding(5.dp),
                    mainColors.current.primary
                )
                // Weight 1 gives the title all the row width left after the 42dp arrow, and the
                // 24dp padding sits inside that share.
                Text(
                    stringResource(R.string.profile_title),
                    Modifier
                        .padding(horizontal = 24.dp)
                        .weight(1.0f),
                    color = textColor(),
                    fontSize = 28.sp
                )
            } //HEADER

            //MAIN CARD
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .shadow(
                        8.dp,
                        RoundedCornerShape(25.dp)
                    )
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        Color.White,
                        RoundedCornerShape(25.dp)
                    )
                    .padding(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            )
            {

                //AVATAR
                Row(
                    Modifier
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    // The Box lets the camera badge below be aligned to the avatar's bottom end
                    // and drawn on top of it, since later children paint over earlier ones.
                    Box {
                        // Clip comes before clickable, so the click ripple is circular and limited
                        // to the 64dp avatar; a tap goes to a ProfileSceneLauncherCallback built
                        // around avatarPickerLauncher.
                        AvatarCoilImage(
                            profileState.avatarPath,
                            profileState.avatarName,
                            Modifier
                                .size(64.dp)
                                .clip(CircleShape)
                                .clickable(onClick = ProfileSceneLauncherCallback(avatarPickerLauncher)),
                            placeholder = profileState.avatarPlaceholder
                        )

                        // Camera badge over the bottom end corner of the avatar
                        Icon(
                            painterResource(R.drawable.btn_camera),
                            "",
                            Modifier
                                .offset(2.dp, 2.dp)
                                .align(Alignment.BottomEnd)
                                .size(24.dp)
                                .background(
                                    Color.White,
                                    CircleShape
                                )
                                .padding(2.dp)
                                .background(
                                    mainColors.current.primary,
                                    CircleShape
                                )
                                .padding(3.dp),
                            onPrimaryColor()
                        )
                    }

                    //NAME INPUT
                    NameInputWidget(
                        profileState.name,
                        onValueChange = onNameChange,
                        isError = profileState.nameError,
                        hint = stringResource(R.string.enter_first_name),
                        onDone = onNameSubmit
                    )
                } //AVATAR


                // The 20dp horizontal padding matches the avatar row, so the label lines up with
                // the avatar's left edge.
                Text(
                    stringResource(R.string.profile_select_period),
                    Modifier
                        .padding(horizontal = 20.dp),
                    style = type20
                )


                //LIST OF PERIODS
                Row(
                    Modifier
                        .fillMaxWidth()
                        .horizontalScroll(horizontalScrollState),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                )
                {
                    // The row's 8dp spacedBy also applies between this spacer and the first pill,
                    // so the first pill starts 12 + 8 = 20dp from the card edge, in line with the
                    // 20dp padding used above.
                    Spacer(Modifier.width(12.dp))

                    // historyPeriod is read once and compared by exact equality with one literal
                    // per pill. Example: 259200000L highlights only the second pill; a value that
                    // equals none of the four literals leaves all four drawn unselected.
                    val period = profileState.historyPeriod

                    //BTN 1
                    Text(
                        stringResource(R.string.period_day),
                        Modifier
                            .clip(CircleShape)
                            .background(
                                if (period == 86400000L)
                                    mainColors.current.primary
                                else
                                    Color.White
                            )
                            .border(
                                1.5.dp,
                                if (period == 86400000L) mainColors.current.primary
                                else textColor(),
                                CircleShape
                            )
                            .clickable(
                                onClick = remember(onPeriodSelected) {
                                    // Keyed on onPeriodSelected, so the same wrapper instance is
                                    // handed to clickable on every recomposition until the caller
                                    // passes a different lambda.
                                    ProfileSceneFirstItemCallback(onPeriodSelected)
                                }
                            )
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        color = if (period == 86400000L) Color.White else secondaryTextColor()
                    ) //BTN 1

                    //BTN 2
                    Text(
                        stringResource(R.string.period_3_days),
                        Modifier
                            .clip(CircleShape)
                            .background(
                                if (period == 259200000L)
                                    mainColors.current.primary
                                else
                                    Color.White
                            )
                            .border(
                                1.5.dp,
                                if (period == 259200000L) mainColors.current.primary
                                else textColor(),
                                CircleShape
                            )
                            .clickable(
                                onClick = remember(onPeriodSelected) {
                                    // Each pill checks its literal three times, for background,
                                    // border and text colour. Changing a pill's period means
                                    // changing all three checks, or the pill ends up with mixed
                                    // selected and unselected styling.
                                    ProfileSceneSecondItemCallback(onPeriodSelected)
                                }
                            )
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        color = if (period == 259200000L) Color.White else secondaryTextColor()
                    ) //BTN 2

                    //BTN 3
                    Text(
                        stringResource(R.string.period_7_days),
                        Modifier
                            .clip(CircleShape)
                            .background(
                                if (period == 604800000L)
                                    mainColors.current.primary
                                else
                                    Color.White
                            )
                            .border(
                                1.5.dp,
                                if (period == 604800000L) mainColors.current.primary
                                else textColor(),
                                CircleShape
                            )
                            .clickable(
                                onClick = remember(onPeriodSelected) {
                                    // Same pattern as the pills before: clip first so background,
                                    // border and ripple all follow the circle, then the 16dp by
                                    // 4dp padding inside the border.
                                    ProfileSceneThirdItemCallback(onPeriodSelected)
                                }
                            )
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        color = if (period == 604800000L) Color.White else secondaryTextColor()
                    ) //BTN 3

                    //BTN 4
                    Text(
                        stringResource(R.string.period_14_days),
                        Modifier
                            .clip(CircleShape)
                            .background(
                                if (period == 1209600000L)
                                    mainColors.current.primary
                                else
                                    Color.White
                            )
                            .border(
                                1.5.dp,
                                if (period == 1209600000L) mainColors.current.primary
                                else textColor(),
                                CircleShape
                            )
                            .clickable(
                                onClick = remember(onPeriodSelected) {
                                    ProfileSceneFourthItemCallback(onPeriodSelected)
                                }
                            )
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        color = if (period == 1209600000L) Color.White else secondaryTextColor()
                    ) //BTN 4

                    // Gives the last pill the same 8 + 12 = 20dp gap from the edge once the row is
                    // scrolled fully to the end.
                    Spacer(Modifier.width(12.dp))
                } //LIST OF PERIODS

            } //MAIN CARD


            // Unlike the main card, this card and the next two set no verticalArrangement, so
            // their rows sit directly one after another inside the 24dp top and bottom padding.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .shadow(
                        8.dp,
                        RoundedCornerShape(25.dp)
                    )
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        Color.White,
                        RoundedCornerShape(25.dp)
                    )
                    .padding(vertical = 24.dp)
            )
            {
                // The four rows map by position to onFirstItemClick through onFourthItemClick;
                // reordering these calls changes which icon and label each callback sits under.
                ProfileSceneButton(
                    painterResource(R.drawable.btn_help_question),
                    stringResource(R.string.support),
                    onFirstItemClick
                )
                ProfileSceneButton(
                    painterResource(R.drawable.btn_faq),
                    stringResource(R.string.lbl_faq),
                    onSecondItemClick
                )
                ProfileSceneButton(
                    painterResource(R.drawable.btn_share),
                    stringResource(R.string.profile_invite_title),
                    onThirdItemClick
                )
                ProfileSceneButton(
                    painterResource(R.drawable.fa_document),
                    stringResource(R.string.cabinet_payment_documents),
                    onFourthItemClick
                )
            }


            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .shadow(
                        8.dp,
                        RoundedCornerShape(25.dp)
                    )
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        Color.White,
                        RoundedCornerShape(25.dp)
                    )
                    .padding(vertical = 24.dp)
            )
            {
                // The fourth positional argument, supportHighlighted, comes from profileState, so
                // the caller decides how this row is drawn without the body holding any state of
                // its own.
                ProfileSceneButton(
                    painterResource(R.drawable.telegram),
                    stringResource(R.string.support_chat), onSupportClick,
                    profileState.supportHighlighted
                )
            }


            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .shadow(
                        8.dp,
                        RoundedCornerShape(25.dp)
                    )
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        Color.White,
                        RoundedCornerShape(25.dp)
                    )
                    .padding(vertical = 24.dp)
            )
            {
                ProfileSceneButton(
                    painterResource(R.drawable.btn_file),
                    stringResource(R.string.profile_page_terms_of_use),
                    onTermsClick
                )
                ProfileSceneButton(
                    painterResource(R.drawable.btn_insurance),
                    stringResource(R.string.profile_page_privacy_policy),
                    onPrivacyClick
                )
                // This row has no callback from the constructor; its inline lambda only flips
                // isRateDialogVisible, and the check at the end of invoke then composes the
                // dialog.
                ProfileSceneButton(
                    painterResource(R.drawable.ic_compliment_red),
                    stringResource(R.string.profile_rate_app), {
                        isRateDialogVisible.value = true
                    }
                )

                //LOGOUT
                ProfileSceneButton(
                    painterResource(R.drawable.btn_exit),
                    stringResource(R.string.profile_exit),
                    onLogoutClick
                )
            }


            // The card is composed only when at least one flag is true, so no empty card with
            // shadow and padding appears when none applies.
            if (showFirstBadge || showSecondBadge || showThirdBadge) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .shadow(
                            8.dp,
                            RoundedCornerShape(25.dp)
                        )
                        .clip(RoundedCornerShape(25.dp))
                        .background(
                            Color.White,
                            RoundedCornerShape(25.dp)
                        )
                        .padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Display order is second, third, then first flag, which is not the
                    // constructor's order; each row is emitted only when its own flag is set.
                    if (showSecondBadge) {
                        ProfileSceneButton(
                            painterResource(R.drawable.btn_channel),
                            stringResource(R.string.protection_2fa),
                            ProfileSceneBadgeCallback1,
                            textColor = alertColor(),
                            showArrow = false
                        )
                    }

                    // All three warning rows use alertColor text and pass showArrow = false.
                    if (showThirdBadge) {
                        ProfileSceneButton(
                            painterResource(R.drawable.btn_channel),
                            stringResource(R.string.badge_password_need),
                            ProfileSceneBadgeCallback2,
                            textColor = alertColor(),
                            showArrow = false
                        )
                    }

                    // This row uses the same drawable as the other two warning rows, so only the
                    // label tells them apart.
                    if (showFirstBadge) {
                        ProfileSceneButton(
                            painterResource(R.drawable.btn_channel),
                            stringResource(R.string.hardware_protection),
                            ProfileSceneBadgeCallback3,
                            textColor = alertColor(),
                            showArrow = false
                        )
                    }
                }
            }


            // ====== ВЕРСИЯ ======
            val versionLabel = buildString {
                // Takes the first character of the literal and upper-cases it with Locale.ROOT, so
                // the result does not depend on the device locale: "G". Without a subscription the
                // whole label reads "G 6.0.6 r np".
                append("google".take(1).uppercase(Locale.ROOT))
                append(" 6.0.6 r")
                // The suffix is the only part of the label that changes, and only with
                // hasSubscription.
                if (!profileState.hasSubscription) append(" np")
            }

            // align(Alignment.CenterHorizontally) comes from the enclosing Column scope and
            // centres the label even though the other children fill the width.
            Text(
                versionLabel,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 20.dp),
                color = textColor(),
                textAlign = TextAlign.Center
            )
        }

        // Reading value during composition makes this block recompose when the flag changes, so
        // the dialog appears as soon as the rate row sets it to true.
        if (isRateDialogVisible.value) {
            // Built anew on each recomposition while the dialog is visible, from the context and
            // the same visibility state the rate row writes.
            val rateDialogContent = ProfileSceneRateDialogContent(
                context,
                isRateDialogVisible
            )
            // The dismiss wrapper is remembered with no keys, so one instance is created the first
            // time the dialog is composed and reused on later recompositions while it stays in the
            // composition.
            RateDialog(
                rateDialogContent,
                remember { ProfileSceneRateDismiss(isRateDialogVisible) }
            )
        }
    }
}
