/*
 * Gives nested composables the scaffold's padding, which is zero when nothing provides it.
 */
package io.nekohasekai.sfa.compose.topbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.compositionLocalOf

val LocalScaffoldPadding = compositionLocalOf { PaddingValues() }
