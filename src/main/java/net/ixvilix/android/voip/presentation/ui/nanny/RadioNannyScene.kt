/*
 * Lays out a centered column filling the caller's modifier, with a 250dp nanny image above the
 * run_nanny text. JvmName sets the JVM class name for this file's top-level functions to
 * RadioNannyConnectedActivityKt.
 */
@file:JvmName("RadioNannyConnectedActivityKt")

package net.ixvilix.android.voip.presentation.ui.nanny

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.ixvilix.android.core.theme.IxvilixTheme as ixvilixTheme
import net.ixvilix.android.voip.R

@Composable
fun RadioNannyScene(modifier: Modifier = Modifier) {
  Column(
    verticalArrangement = Arrangement.Center,
    modifier = modifier.fillMaxSize(),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // With a null contentDescription, accessibility services treat the image as decorative.
    Image(
      painter = painterResource(R.drawable.ixvilix_nanny),
      contentDescription = null,
      modifier = Modifier.size(250.dp)
    )
    Text(text = stringResource(R.string.run_nanny))
  }
}

/**
 * Wrapped in ixvilixTheme so themed values resolve in the preview as at runtime.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
  ixvilixTheme {
    RadioNannyScene()
  }
}
