/*
 * Holds one composable lambda that draws a centered, black, 17 sp paragraph with 20 dp of top
 * padding, telling the user that calls are unavailable for this participant until microphone
 * access is allowed.
 */
package net.ixvilix.android.core.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Suppress("PropertyName", "ktlint:standard:property-naming")
public val infoDialogLambda: @Composable () -> Unit = {
    Text(
        text = buildAnnotatedString {
            append("Текущие настройки доступа к ресурсам устройства данного участника не позволяют совершать звонки. Пожалуйста разрешите доступ к следующим системным ресурсам: ")
            // Only the text appended inside withStyle is bold, so just the word for microphone
            // stands out, and the sentences on either side keep the normal weight.
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append("Микрофон")
            }
            // Ends the message by pointing the user to the Profile - Permissions section, where
            // the access can be changed.
            append(". Изменения Вы можете произвести в разделе Профиль - Разрешения")
        },
        modifier = Modifier.padding(top = 20.dp),
        color = Color.Black,
        fontSize = 17.sp,
        textAlign = TextAlign.Center
    )
}
