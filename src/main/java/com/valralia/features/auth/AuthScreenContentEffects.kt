/*
 * Starts a coroutine in the caller's scope that forwards each auth side effect from the view model
 * to the screen's handler, along with the navigator.
 */
package com.valralia.features.auth

import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun CoroutineScope.collectSideEffects(
    viewModel: AuthViewModel,
    screen: AuthScreen,
    navigator: Navigator
) {
    launch {
        // collectLatest cancels a still-running handler when a newer event arrives, so only the
        // latest event finishes handling.
        viewModel.sideEffect.collectLatest { event ->
            screen.handleSideEffects(event, navigator)
        }
    }
}
