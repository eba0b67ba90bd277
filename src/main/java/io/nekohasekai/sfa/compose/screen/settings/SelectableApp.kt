/*
 * A pickable app entry with display name, package and icon.
 */
package io.nekohasekai.sfa.compose.screen.settings

import androidx.compose.ui.graphics.ImageBitmap

data class SelectableApp(
    val name: String,
    val packageName: String,
    val icon: ImageBitmap,
)
