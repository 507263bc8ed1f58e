package net.ixvilix.android.voip.presentation.ui.voip

import android.content.Context
import android.content.Intent

fun Context.launchVoIpActivity(groupId: String, userId: String) {
    // Explicit intent, so only VoIpActivity receives these group and user extras.
    val intent = Intent(this, VoIpActivity::class.java)
    intent.putExtra("EXTRA_GROUP_ID", groupId)
    intent.putExtra("EXTRA_USER_ID", userId)
    intent.putExtra("EXTRA_ANSWER_CALL", "")
    startActivity(intent)
}
