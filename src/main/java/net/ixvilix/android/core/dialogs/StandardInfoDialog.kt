package net.ixvilix.android.core.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.R
import net.ixvilix.android.core.theme.LocalThemeColors

@Composable
fun DialogContent(
    content: @Composable () -> Unit,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onExtra: () -> Unit = {},
    title: String = stringResource(id = R.string.yes),
    message: String = stringResource(id = R.string.dialog_info_text)
) {
    // The rounded white background is the dialog surface; callers supply only the inner content.
    Box(modifier = Modifier
        .background(Color.White, RoundedCornerShape(30.dp))
        .fillMaxSize()) {
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 48.dp, end = 20.dp, bottom = 24.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(40.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Zero width plus weight 1 gives this box and the button equal halves of the row.
                // The clip comes before clickable so the ripple stays circular.
                Box(modifier = Modifier
                    .width(0.dp)
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .clickable(onClick = { onExtra() }), contentAlignment = Alignment.Center){
                    Text(text = message, color = Color.Black, fontSize = 18.sp, textAlign = TextAlign.Center )
                }
                // The button labeled with title calls onDismiss; confirming happens only through
                // the corner icon or a dialog dismissal.
                Button(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .width(0.dp)
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = LocalThemeColors.current.accentColor)
                ) {
                    Text(title, fontSize = 18.sp)
                }
            }
        }
        // Drawn after the Column so it sits above the content in the top-end corner. Padding comes
        // after clickable, so the whole 68dp circle is tappable while the icon gets 68 - 2 × 26 =
        // 16dp.
        Image(
            painter = painterResource(id = R.drawable.ic_next),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(68.dp)
                .clip(CircleShape)
                .clickable(onClick = { onConfirm() })
                .padding(26.dp)
        )
    }


}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StandardInfoDialog(
    content: @Composable () -> Unit,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onExtra: () -> Unit = {},
    title: String = stringResource(id = R.string.yes),
    message: String = stringResource(id = R.string.dialog_info_text)
) {

    // Any outside tap or back press calls onConfirm, not onDismiss, so dismissing the dialog
    // counts as confirming.
    AlertDialog(
        onDismissRequest = { onConfirm() }
    ) {
        DialogContent(content = content, onConfirm, onDismiss, onExtra, title, message)
    }
}


@Composable
fun StandardInfoDialog(
    text: AnnotatedString,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onExtra: () -> Unit = {},
    title: String = stringResource(id = R.string.yes),
    message: String = stringResource(id = R.string.dialog_info_text)
) {
    val content = @Composable {
        Text(
            text = text,
            modifier = Modifier.padding(top = 20.dp),
            color = Color.Black,
            fontSize = 17.sp,
            textAlign = TextAlign.Center
        )
    }

    StandardInfoDialog(content, onConfirm, onDismiss, onExtra, title, message)
}

@Composable
fun StandardInfoDialog(
    text: String,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onExtra: () -> Unit = {},
    title: String = stringResource(id = R.string.yes),
    message: String = stringResource(id = R.string.dialog_info_text)
) {
    // Wraps plain text without styles so the AnnotatedString overload applies one shared layout.
    val annotatedString = buildAnnotatedString {
        append(text)
    }
    StandardInfoDialog(annotatedString, onConfirm, onDismiss, onExtra, title, message)
}


private val previewInfoDialogLambda = @Composable {
    Text(text = "Lorem ipsum dolor sit amet, consetetur sadipscing eli",
        modifier = Modifier.padding(top = 20.dp),
        color = Color.Black,
        fontSize = 17.sp,
        textAlign = TextAlign.Center
    )
}
@Preview
@Composable
fun StandardInfoDialogPreview() {
    // Previews the content alone without the AlertDialog window, using the default titles and
    // no-op callbacks.
    DialogContent(content = previewInfoDialogLambda)
}
