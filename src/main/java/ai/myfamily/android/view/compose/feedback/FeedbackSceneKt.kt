/*
 * Draws the feedback form as a stateless screen: a back arrow and heading row, fields for title,
 * email and message, and a send button, all in one vertically scrolling column on a white surface.
 * Every shown value comes from the FeedbackState passed in, and each edit or click is only
 * forwarded through its matching callback. The caller must therefore hand back a new state for
 * typed text to appear. The send button's enabled flag is read straight from state.activeBtn, and
 * nothing here checks the field contents.
 */
package ai.myfamily.android.view.compose.feedback

import ai.myfamily.android.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.theme.bodyLarge
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.loadDisabledColor
import net.ixvilix.android.core.theme.LocalThemeColors

/**
 * The text fields are controlled: each shows only the string in state. A callback that does not
 * produce an updated state leaves the field unchanged on screen.
 */
@Composable
fun FeedbackScene(
    state: FeedbackState,
    onTitleChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onTextChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onBackClick: () -> Unit
) {
    // Remembered across recompositions, so the scroll position is kept while the state changes on
    // each keystroke.
    val scrollState = rememberScrollState()
    Surface(
        color = Color.White
    ) {
        // Scrolling the whole column keeps the lower fields and the button reachable on short
        // screens, and 20dp spacing separates every child.
        Column(
            Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The status bar padding sits on the header row itself. The row scrolls away with the
            // rest of the content rather than staying pinned.
            Row(
                Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .padding(horizontal = 11.dp, vertical = 3.dp),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // The clickable area is the full 42dp box because clickable comes before the 5dp
                // padding, while the drawn glyph is inset to 32dp.
                Icon(
                    painterResource(R.drawable.ic_arrow_back), "",
                    Modifier
                        .size(42.dp)
                        .clickable(onClick = onBackClick)
                        .padding(5.dp),
                    LocalThemeColors.current.accentColor
                )
                // weight(1f) gives the heading all row width left after the 42dp icon.
                Text(
                    stringResource(R.string.profile_feedback),
                    Modifier
                        .padding(horizontal = 24.dp)
                        .weight(1f),
                    loadColorTwo(),
                    fontSize = 28.sp
                )
            }
            // Named arguments here. The two fields below pass value, onValueChange and modifier by
            // position in that same order.
            OutlinedTextField(
                value = state.title,
                onValueChange = onTitleChange,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                textStyle = bodyLarge,
                placeholder = { Text(stringResource(R.string.profile_feedback_title)) },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = loadColorTwo(),
                    unfocusedBorderColor = loadColorTwo(),
                    disabledBorderColor = loadColorTwo()
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                maxLines = 2
            )
            // The email keyboard is used with no capitalization. ImeAction.Next moves focus on to
            // the message field.
            OutlinedTextField(
                state.email,
                onEmailChange,
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                textStyle = bodyLarge,
                placeholder = { Text(stringResource(R.string.profile_feedback_email)) },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = loadColorTwo(),
                    unfocusedBorderColor = loadColorTwo(),
                    disabledBorderColor = loadColorTwo()
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                maxLines = 2
            )
            // heightIn lets the message box grow with its content from 200dp up to 500dp. Beyond
            // that, text scrolls inside the field. No maxLines limit is set, unlike the two fields
            // above.
            OutlinedTextField(
                state.text,
                onTextChange,
                Modifier
                    .padding(horizontal = 20.dp)
                    .heightIn(200.dp, 500.dp)
                    .fillMaxWidth(),
                textStyle = bodyLarge,
                placeholder = { Text(stringResource(R.string.profile_feedback_placeholder)) },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = loadColorTwo(),
                    unfocusedBorderColor = loadColorTwo(),
                    disabledBorderColor = loadColorTwo()
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrectEnabled = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                )
            )
            // buttonColors takes container, content, disabled container and disabled content
            // colours in that order. So the button shows the accent fill when enabled and the
            // disabled colour when not, with white text in both cases.
            Button(
                { onSubmit() },
                Modifier
                    .padding(bottom = 32.dp)
                    .height(48.dp),
                enabled = state.activeBtn,
                colors = ButtonDefaults.buttonColors(
                    LocalThemeColors.current.accentColor,
                    Color.White,
                    loadDisabledColor(),
                    Color.White
                ),
                contentPadding = PaddingValues(horizontal = 32.dp)
            ) {
                Text(
                    stringResource(R.string.profile_feedback_send),
                    Modifier.padding(vertical = 5.dp)
                )
            }
        }
    }
}

/**
 * The 360x800dp preview uses a default state, so every field shows its placeholder and the button
 * is drawn disabled.
 */
@Preview(
    name = "PreviewName",
    showBackground = true,
    showSystemUi = true,
    widthDp = 360,
    heightDp = 800
)
/**
 * The callbacks do nothing and the state never changes, so typing in an interactive preview leaves
 * the fields empty.
 */
@Composable
fun ProfileScenePreview() {
    FeedbackScene(
        state = FeedbackState(),
        onTitleChange = {},
        onEmailChange = {},
        onTextChange = {},
        onSubmit = {},
        onBackClick = {}
    )
}
