/*
 * Reacts to a rating: each call first clears the shared Boolean state, then sends ratings above 3
 * to the app's store listing and the rest to an email chooser.
 */
package ai.myfamily.android.view.compose.profile

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

internal class ProfileSceneFeedback(
    private val context: Context,
    private val state: MutableState<Boolean>
) : (Int) -> Unit {

    override fun invoke(rating: Int) {
        state.value = false

        // So 4 or 5 open the store; 3, 1 or 0 compose an email.
        if (rating > 3) {
            val uri = Uri.parse("market://details?id=${context.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)

            // Opens the listing without keeping it in the back stack, as its own document and
            // task.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )

            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Reached when nothing handles the market scheme; the same listing is retried over
                // the web.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "http://play.google.com/store/apps/details?id=${context.packageName}"
                        )
                    )
                )
            }
        } else {
            val intent = Intent(
                Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "support@mail.example", null
                )
            ).apply {
                putExtra(Intent.EXTRA_SUBJECT, "Estimate")
            }

            context.startActivity(
                Intent.createChooser(
                    intent, "Send Email"
                )
            )
        }
    }
}
