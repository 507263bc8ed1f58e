/*
 * Shows a five-star rating prompt inside StandardInfoDialog and keeps the chosen rating in
 * remembered state. Tapping a star sets the rating, and every star up to it is drawn filled and
 * golden. The lambda passed as StandardInfoDialog's onDismiss reports a nonzero rating through
 * onRatingSelected, or calls onDismiss when none was picked. The onConfirm and onExtra slots both
 * call onDismiss.
 */
package net.ixvilix.android.core.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.ixvilix.android.core.R
import net.ixvilix.android.core.theme.bodyLarge
import net.ixvilix.android.core.theme.loadColorTwo

@Composable
fun RateDialog(
    onRatingSelected: (rating: Int) -> Unit,
    onDismiss: () -> Unit,
) {
  // Zero means no star has been tapped yet; taps set values from 1 to 5.
  val rate = remember { mutableIntStateOf(0) }

  // Keyed on both callbacks so a new lambda is built if the caller passes different ones; rate is
  // read when the lambda runs, so the latest tap is used.
  val onRateUsClick = remember(onRatingSelected, onDismiss) {
    {
      if (rate.intValue > 0) onRatingSelected(rate.intValue)
      else onDismiss()
    }
  }
  StandardInfoDialog(
      content = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Text(
              text = stringResource(R.string.rate_us_text),
              style = bodyLarge
          )

          Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.Center,
              verticalAlignment = Alignment.CenterVertically
          ) {
            // key runs from 0 to 4; tapping key 2 sets the rating to 3, so keys 0, 1 and 2 pass
            // rate > key and are drawn filled.
            repeat(5) { key ->
              val size = 42.dp

              // Keyed only on key, because it writes to the same remembered state object on every
              // composition.
              val onClick = remember(key) { { rate.intValue = key + 1 } }

              Icon(
                  painter = if (rate.intValue > key) {
                    painterResource(R.drawable.ic_star_filled)
                  } else {
                    painterResource(R.drawable.ic_star)
                  },
                  contentDescription = "",
                  modifier = Modifier
                      .size(size)
                      .clickable(onClick = onClick),
                  tint = if (rate.intValue > key) {
                    colorResource(id = R.color.color_golden_yellow)
                  } else {
                    loadColorTwo()
                  },
              )
            }
          }
        }
      },
      onConfirm = onDismiss,
      onDismiss = onRateUsClick,
      onExtra = onDismiss,
  )

}

/**
 * Renders the dialog with no-op callbacks for the IDE preview.
 */
@Composable
@Preview
fun PermissionRationaleScenePreview() {
  RateDialog(onRatingSelected = {}, onDismiss = {})
}
