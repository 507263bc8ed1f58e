/*
 * Draws the invitation button's content as one row: a user-add icon followed by the invitation
 * title, both read from app resources. The object is called like a function through invoke, from a
 * RowScope lambda that passes its own receiver.
 */
package net.ixvilix.android.groups.presentation.invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.groups.R

internal object ComposableSingletonsGroupInviteSceneKt {
  @Composable
  operator fun invoke(
    scope: RowScope,
  ) {
    // Items sit 8 dp apart and are centered vertically, so the 24 dp icon lines up with the 20 sp
    // title text.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
      Icon(
          painter = painterResource(id = R.drawable.ic_user_add),
          contentDescription = "",
          modifier = Modifier.size(24.dp),
        )
      Text(text = stringResource(id = R.string.title_invitation), fontSize = 20.sp)
    }
  }
}
