// Bridge to the Android framework for Compose for desktop: the Context of the hosting Activity,
// provided by the setContent bridge.
@file:JvmName("AndroidContextBridge")

package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("LocalContext is provided by setContent") }
