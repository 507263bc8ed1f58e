package net.ixvilix.android.voip.presentation.ui.nanny

import android.content.Context
import android.content.Intent

/**
 * Passes the group and user ids to RadioNannyActivity as string extras.
 */
fun Context.startRadioNannyActivity(groupId: String, userId: String) {
  startActivity(Intent(this, RadioNannyActivity::class.java).apply {
    putExtra("EXTRA_GROUP_ID", groupId)
    putExtra("EXTRA_USER_ID", userId)
  })
}
