package com.valralia.core.architecture

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.container
import org.orbitmvi.orbit.syntax.IntentContext

/** Screen model with an Orbit container of state [S] and one-off events [E]. */
abstract class BaseScreenModel<S : Any, E : Any>(initState: S) : ScreenModel, ContainerHost<S, E>, KoinComponent {

    // Unconfined applies each edit at once, so a text field bound to state keeps its cursor.
    override val container = screenModelScope.container<S, E>(
        initState,
        buildSettings = { eventLoopDispatcher = { Dispatchers.Unconfined } }
    )

    val stateFlow: StateFlow<S> get() = container.stateFlow
    val sideEffect: Flow<E> get() = container.sideEffectFlow

    private val mutableStatus = MutableStateFlow(false)

    /** True while an operation started by [launchOperation] runs. */
    val status: StateFlow<Boolean> = mutableStatus

    /** Runs [action] with [status] set, then [onSuccess] or [onFailure]. */
    suspend fun <T> launchOperation(
        action: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onFailure: suspend (Throwable) -> Unit = {},
    ) {
        // Status drops before onSuccess or onFailure runs, so a callback that starts another
        // operation sees it go false first.
        mutableStatus.value = true
        // runCatching also catches CancellationException, so a cancelled action ends in onFailure.
        // Throws from the callbacks still propagate.
        val result = runCatching { action() }
        mutableStatus.value = false
        result.fold({ onSuccess(it) }, { onFailure(it) })
    }

    /**
     * Each call wraps its work in its own Orbit intent, so it can be used outside an intent block.
     */
    fun reduceLocal(reducer: IntentContext<S>.() -> S) = intent { reduce(reducer) }

    fun postSideEffectLocal(event: E) = intent { postSideEffect(event) }
}
