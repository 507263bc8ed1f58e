/*
 * Builds the screen for joining a group by code, with a text field bound to the caller's state, a
 * join button and an optional camera QR scanner that sends decoded text through the same
 * code-change callback. Scanning depends on cameraPermissionState, which becomes true either after
 * the runtime permission is granted or when the scan button finds the permission already held, and
 * only then is the scanner view composed. The created CodeScanner is kept in remembered state so
 * the lifecycle effect can restart its preview on resume and release it on pause. A refused
 * request that the system will not show again opens a rationale dialog until it is dismissed.
 */
package net.ixvilix.android.groups.presentation.join

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.BarcodeFormat
import net.ixvilix.android.R as AndroidR
import net.ixvilix.android.core.dialogs.CamPermissionRationaleScene
import net.ixvilix.android.core.theme.bodyLarge
import net.ixvilix.android.core.theme.headlineSmall
import net.ixvilix.android.core.theme.loadColorFour
import net.ixvilix.android.core.theme.loadColorSix
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.LocalThemeColors

/**
 * Reads state.code, state.errorString and state.isLoading and reports edits and join taps to the
 * caller, which decides what joining does.
 */
@Composable
fun GroupJoinScene(
    state: GroupJoinState,
    onCodeChange: (String) -> Unit,
    onJoinClick: () -> Unit,
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val activity = LocalActivity.current
    // Set to true after a grant or when the scan button finds the permission already held, and
    // never reset here, so once shown the scanner stays composed.
    val cameraPermissionState = remember { mutableStateOf(false) }
    // Holds the scanner built in the AndroidView factory; null means none has been built yet or
    // the view released it.
    val codeScanner = remember { mutableStateOf<CodeScanner?>(null) }
    val showPermissionRationale = remember { mutableStateOf(false) }
    // The callback runs when the system dialog closes, and a grant composes the scanner view below
    // by flipping cameraPermissionState.
    val cameraPermissionRequest =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                cameraPermissionState.value = true
            } else {
                // Permanently denied: no system rationale will be shown, so show our own
                activity?.let {
                    // If LocalActivity gives no Activity, a refusal shows nothing at all.
                    if (!it.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                        showPermissionRationale.value = true
                }
            }
        }
    // Keyed on the scanner instance, so the effect runs again once the factory stores a scanner;
    // before that, both null-safe calls do nothing.
    LifecycleResumeEffect(key1 = codeScanner.value) {
        codeScanner.value?.startPreview()
        onPauseOrDispose {
            codeScanner.value?.releaseResources()
        }
    }
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 20.dp)
                .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(AndroidR.string.joining_group),
            style = headlineSmall
        )
        // Error text appears only when the state carries one, centred above the field.
        if (state.errorString != null) {
            Text(
                text = state.errorString,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = loadColorSix(),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                style = bodyLarge
            )
        }
        // The field shows state.code and forwards every edit unchanged, so any filtering or length
        // limit is left to the caller.
        TextField(
            value = state.code,
            onValueChange = onCodeChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = {
                Text(text = "Enter code")
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.Black,
                unfocusedTextColor = Color.Black,
                disabledTextColor = Color.Black,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = loadColorTwo(),
                unfocusedIndicatorColor = loadColorTwo(),
                focusedPlaceholderColor = loadColorTwo(),
                unfocusedPlaceholderColor = loadColorTwo(),
                cursorColor = LocalThemeColors.current.accentColor,
            )
        )
        if (cameraPermissionState.value) {
            // When this view leaves composition, onRelease frees the camera and clears
            // codeScanner, so a later factory call starts from a fresh scanner.
            AndroidView(
                factory = {
                    CodeScannerView(it).apply {
                        setAutoFocusButtonVisible(false)
                        // Sizes are given in dp and converted with the current density; for
                        // example, at density 3.0 the 115 dp corner length becomes 345 px.
                        setFrameCornersRadius(with(density) { 0.dp.roundToPx() })
                        setFrameCornersSize(with(density) { 115.dp.roundToPx() })
                        setFrameSize(0.75f)
                        setFrameThickness(with(density) { 2.dp.roundToPx() })
                        setMaskColor(0x77000000)
                        // The scanner is created inside the view factory, so it exists only once
                        // the view is built, and storing it at the end lets the lifecycle effect
                        // and the scan button reach it.
                        CodeScanner(it, this).run {
                            val allowedFormats = listOf(
                                BarcodeFormat.QR_CODE
                            )
                            // Only QR codes are decoded, so other barcode types in frame are
                            // ignored.
                            setFormats(allowedFormats)
                            setAutoFocusEnabled(true)
                            // The preview starts here directly, because the resume effect can only
                            // see this scanner after it is stored in codeScanner below.
                            startPreview()
                            // Decoded text replaces the whole code, just as typing would, so the
                            // join button still needs it to be six characters long.
                            setDecodeCallback { result ->
                                onCodeChange(result.text)
                            }
                            codeScanner.value = this
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(230.dp)
                    .clip(RoundedCornerShape(20.dp)),
                update = {},
                onReset = {},
                onRelease = {
                    codeScanner.value?.releaseResources()
                    codeScanner.value = null
                }
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // While loading, the progress indicator takes the join button's place, so the button
            // cannot be tapped again.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(48.dp)
                        .padding(4.dp),
                    color = LocalThemeColors.current.accentColor
                )
            } else {
                // Enabled only at exactly six characters, so both a five-character and a
                // seven-character code leave it disabled.
                Button(
                    onClick = onJoinClick,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                    enabled = state.code.length == 6,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalThemeColors.current.accentColor,
                        contentColor = Color.White,
                        disabledContainerColor = loadColorFour(),
                        disabledContentColor = Color.White
                    )
                ) {
                    Text(
                        style = bodyLarge,
                        text = stringResource(AndroidR.string.join)
                    )
                }
            }
            // A tap takes one of three paths: without the permission it launches the request; with
            // the permission but no scanner it composes the scanner view; with an existing scanner
            // it restarts the preview.
            OutlinedButton(
                onClick = {
                    if (context.checkSelfPermission(
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        cameraPermissionRequest.launch(Manifest.permission.CAMERA)
                    } else {
                        if (codeScanner.value == null) {
                            cameraPermissionState.value = true
                        } else {
                            codeScanner.value?.startPreview()
                        }
                    }
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = loadColorTwo(),
                )
            ) {
                Text(
                    style = bodyLarge,
                    text = "Scan QR Code"
                )
            }
        }
    }
    // The dialog sits outside the Column and stays until its dismiss callback clears the flag.
    if (showPermissionRationale.value) {
        CamPermissionRationaleScene {
            showPermissionRationale.value = false
        }
    }
}
