/*
 * Shows one image full screen on a black background, taking its address, private key and MIME type
 * from the launching Intent's extras. The activity draws edge to edge, switches the status bar to
 * light icons so they stay visible on black, and hands the image to ZoomableCoilImage for loading
 * and zoom. When the address extra is missing or the type does not start with image/, the Scaffold
 * renders empty and the screen stays plain black.
 */
package net.ixvilix.android.task.presentation.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import net.ixvilix.android.core.theme.IxvilixTheme
import net.ixvilix.android.file.ui.ZoomableCoilImage

/**
 * Независимая Activity для отображения изображения на полный экран.
 */
class FullScreenImageActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * Метод рисует и вызывает логику отображения изображений на полный экран
         * в модульном компоненте с помощью Coil и ZoomableCoilImage.
         *
         * @param savedInstanceState Объект Bundle, содержащий сохраненное состояние приложения.
         */
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val imageUrl = intent.getStringExtra("INTENT_IMAGE")
        val privateKey = intent.getStringExtra("INTENT_PRIVATE_KEY")
        // A missing MIME type falls back to image/jpeg, so only an explicit non-image type blocks
        // display.
        val mimeType = intent.getStringExtra("INTENT_MIME_TYPE") ?: "image/jpeg"

        setContent {
            IxvilixTheme(false) {
                val view = LocalView.current
                // isInEditMode is true in layout previews, where no real window exists for the
                // insets controller.
                if (!view.isInEditMode) {
                    SideEffect {
                        val windowInsetsController = WindowInsetsControllerCompat(window, view)
                        windowInsetsController.isAppearanceLightStatusBars = false
                    }
                }
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    containerColor = Color.Black,
                ) { innerPadding ->
                    if (imageUrl != null && mimeType.startsWith("image/")) {
                        // innerPadding keeps the image clear of the system bars that edge-to-edge
                        // drawing would otherwise overlap.
                        ZoomableCoilImage(
                            imageUrl = imageUrl,
                            mimeType = mimeType,
                            privateKey = privateKey,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(innerPadding),
                        )
                    }
                }
            }
        }
    }

    companion object
}
