// Bridge to the Android framework for Compose for desktop: setContent keeps an Activity's content
// (with its Context and lifecycle) for the host that draws it, and BackHandler takes the system
// back that the Activity hands to dispatchBackHandlers from onBackPressed, the newest enabled
// handler first, as ComponentActivity's OnBackPressedDispatcher does.
@file:JvmName("ActivityComposeBridge")

package androidx.activity.compose

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.util.WeakHashMap

private val contents = WeakHashMap<Activity, @Composable () -> Unit>()

// The content an Activity set, ready to be drawn; null before setContent.
fun Activity.composeContent(): (@Composable () -> Unit)? = contents[this]

fun Activity.setContent(content: @Composable () -> Unit) {
    val activity = this
    val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }
    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    registerActivityLifecycleCallbacks(
        object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            override fun onActivityResumed(activity: Activity) = owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            override fun onActivityPaused(activity: Activity) = owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            override fun onActivityStopped(activity: Activity) = owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        },
    )
    contents[this] = {
        CompositionLocalProvider(LocalContext provides activity, LocalLifecycleOwner provides owner) {
            content()
        }
    }
}

private val backHandlers = WeakHashMap<Activity, MutableList<() -> Unit>>()

// True when a BackHandler took the back press.
fun Activity.dispatchBackHandlers(): Boolean {
    val handler = backHandlers[this]?.lastOrNull() ?: return false
    handler()
    return true
}

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack = rememberUpdatedState(onBack)
    val activity = LocalContext.current as? Activity ?: return
    DisposableEffect(activity, enabled) {
        val handler = { currentOnBack.value() }
        val handlers = backHandlers.getOrPut(activity) { mutableListOf() }
        if (enabled) handlers += handler
        onDispose { handlers -= handler }
    }
}
