/*
 * Stores answers to the endpoint's authentication prompts keyed by challenge id, once
 * handleAuthSubmit has rejected blank input.
 */
package io.nekohasekai.sfa.compose.screen.tools

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class OpenConnectAuthChallengeData(
    val id: String,
    val prompt: String,
)

class OpenConnectStatusViewModel : ViewModel() {
    private val _answers = MutableStateFlow<Map<String, String>>(emptyMap())
    val answers: StateFlow<Map<String, String>> = _answers

    fun submitAuth(challenge: OpenConnectAuthChallengeData, answer: String) {
        // A second answer for the same id replaces the first, because adding a pair to a map
        // overwrites that key.
        _answers.value = _answers.value + (challenge.id to answer)
    }
}

// A blank answer is refused with a message; any other goes to the endpoint's challenge.
fun handleAuthSubmit(
    viewModel: OpenConnectStatusViewModel,
    answer: String,
    challenge: OpenConnectAuthChallengeData,
    error: MutableState<Any?>,
): Any {
    if (answer.isBlank()) {
        // The challenge's prompt is inserted into the error text, and nothing is stored.
        error.value = "Введите ${challenge.prompt}"
    } else {
        error.value = null
        // The error is cleared first so an earlier complaint goes away, and only the trimmed
        // answer is stored.
        viewModel.submitAuth(challenge, answer.trim())
    }
    return Unit
}
