/*
 * Renders a horizontally scrolling row of group-icon choices: a leading photo tile, then one tile
 * per entry of GroupIconsHelper.iconResources. The caller holds all selection state; the widget
 * only reads selectedKey, isSelected, isLoading and imageUrl and reports taps back through
 * onKeySelected and onMediaPicked. isSelected means the custom photo is the current choice, and it
 * removes the highlight from every built-in icon even when selectedKey matches.
 */
package net.ixvilix.android.groups.presentation.widget

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.ixvilix.android.core.theme.loadColorFour
import net.ixvilix.android.core.theme.loadColorOne
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.file.ui.GroupIconCoilImage
import net.ixvilix.android.groups.R
import net.ixvilix.android.groups.presentation.GroupIconsHelper

@Composable
fun IconSelectorWidget(
    selectedKey: Int,
    isSelected: Boolean,
    isLoading: Boolean,
    imageUrl: String?,
    fallbackName: String?,
    onKeySelected: (Int) -> Unit,
    onMediaPicked: (Uri?) -> Unit
) {
    val scroll = rememberScrollState()
    // The picker result arrives asynchronously and is forwarded as is; the Uri is null when the
    // user backs out without choosing, so onMediaPicked must accept null.
    val photoPicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri -> onMediaPicked(uri) }

    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(scroll),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // This zero-width spacer still gets the 8dp arrangement gap after it, which gives the row
        // an 8dp leading inset before the photo tile.
        Spacer(Modifier)

        // Photo button
        Box(
            modifier = Modifier.Companion
                .width(66.dp)
                .height(62.dp),
            contentAlignment = Alignment.Center
        ) {
            // clip comes before clickable and background, so the ripple and the white fill stay
            // inside the 50dp circle, and the border is drawn on that same circle.
            GroupIconCoilImage(
                imageUrl,
                fallbackName,
                null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .clickable {
                        // There are three tap cases. If the photo is already selected, the tap
                        // reopens the picker to replace it. If it is unselected with no image and
                        // nothing loading, the tap opens the picker. If it is unselected while an
                        // image exists or loading is in progress, the tap calls
                        // onMediaPicked(null) instead of opening the picker.
                        if (!isSelected) {
                            if (imageUrl.isNullOrEmpty() && !isLoading) {
                                photoPicker.launch(
                                    PickVisualMediaRequest()
                                )
                            } else {
                                onMediaPicked(null)
                            }
                        } else {
                            photoPicker.launch(
                                PickVisualMediaRequest()
                            )
                        }
                    }
                    .background(color = Color.Companion.White, shape = RectangleShape)
                    .border(1.dp, loadColorOne(), CircleShape)
            )
            if (isSelected) {
                Icon(
                    painter = painterResource(id = R.drawable.check_small),
                    contentDescription = "",
                    modifier = Modifier.Companion.size(30.dp),
                    tint = loadColorFour()
                )
            }
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.Companion.size(42.dp),
                    color = LocalThemeColors.current.accentColor
                )
            }
            // Badge sizing works out as 24dp, minus a 2dp white ring on each side, minus 3dp of
            // accent padding on each side, which leaves a 14dp camera glyph.
            Icon(
                painter = painterResource(id = R.drawable.photo_custom),
                contentDescription = "",
                tint = loadColorFour(),
                modifier = Modifier.Companion
                    .align(Alignment.BottomEnd)
                    .padding(end = 7.dp, bottom = 3.dp)
                    .size(24.dp)
                    .background(
                        color = Color.Companion.White,
                        shape = CircleShape
                    )
                    .padding(2.dp)
                    .background(
                        color = LocalThemeColors.current.accentColor,
                        shape = CircleShape
                    )
                    .padding(3.dp)
            )
        }

        // System icons
        GroupIconsHelper.iconResources.forEach { icon ->
            val currentIconSelected = selectedKey == icon.key && !isSelected
            // Each tile keeps the photo tile's 66x62dp footprint. The 8dp horizontal and 6dp
            // vertical padding shrink it to 50x50dp, matching the photo circle, and the final 10dp
            // padding draws the glyph at 30dp inside it.
            Icon(
                painter = painterResource(id = icon.value),
                tint = if (currentIconSelected) Color.Companion.White else loadColorOne(),
                contentDescription = "",
                modifier = Modifier.Companion
                    .width(66.dp)
                    .height(62.dp)
                    .padding(horizontal = 8.dp, vertical = 6.dp)
                    .clip(CircleShape)
                    .clickable { onKeySelected(icon.key) }
                    .background(
                        color = if (currentIconSelected) LocalThemeColors.current.accentColor else Color.Companion.White,
                        shape = RectangleShape
                    )
                    .border(
                        1.dp,
                        if (currentIconSelected) LocalThemeColors.current.accentColor else loadColorOne(),
                        CircleShape
                    )
                    .padding(10.dp)
            )
        }

        // This 8dp width plus the 8dp arrangement gap before it leaves 16dp after the last icon.
        Spacer(Modifier.width(8.dp))
    }
}
