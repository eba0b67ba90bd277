package io.nekohasekai.sfa.start

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app's start: launches it on the Robolectric phone and runs the steps given in -Dsteps,
// separated by ";": "click:<text>", "type:<field label>=<text>", "wait:<text>", "back",
// "restart" (closes the app and opens it again), "shot:<name>" (writes target/screens/<name>.png),
// and for the account panel stand-in "panel:stop", "panel:start", "panel:account=<e-mail>" (an
// account made on another phone). In a typed text "{code}" stands for the last code the
// stand-in sent to a mailbox. It always ends with a shot named "last".
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule
    val compose = appComposeRule()

    @Test
    fun start() {
        val app = AppHarness(compose).launch()
        try {
            steps(app)
        } finally {
            println("screen: " + app.shot("last").absolutePath)
        }
    }

    private fun steps(app: AppHarness) {
        System.getProperty("steps", "shot:start").split(';').map(String::trim).filter(String::isNotEmpty).forEach { step ->
            val verb = step.substringBefore(':')
            val argument = step.substringAfter(':', "")
            println("step: $step")
            when (verb) {
                "click" -> app.click(argument)
                // The field shows once the code is sent, so "{code}" is read after it shows.
                "type" -> app.type(argument.substringBefore('=')) {
                    argument.substringAfter('=').replace("{code}", app.panel.lastCode.orEmpty())
                }
                "restart" -> app.restart()
                "panel" -> when {
                    argument == "stop" -> app.panel.stop()
                    argument == "start" -> app.panel.start()
                    argument.startsWith("account=") -> app.accountElsewhere(argument.substringAfter('='))
                }
                "wait" -> app.waitFor(argument)
                "back" -> app.back()
                "shot" -> println("screen: " + app.shot(argument).absolutePath)
                else -> error("unknown step: $step")
            }
        }
    }
}
