/*
 * Drives a login screen by keeping user name, password and theme in AuthState. On login it runs
 * the auth use case, then loads a theme, then emits a navigation event to the main screen.
 * Credential edits update state through reduce, while the auth and theme calls go through
 * launchOperation with success and failure callbacks.
 */
package com.valralia.features.auth

import cafe.adriel.voyager.core.model.screenModelScope
import com.valralia.core.architecture.BaseScreenModel
import com.valralia.dynamic.domain.usecase.auth.AuthUseCase
import com.valralia.dynamic.domain.usecase.theme.LoadThemeUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class AuthViewModel: BaseScreenModel<AuthState, AuthEvent>(AuthState.initState) {

    private val authUseCase by inject<AuthUseCase>()
    private val loadThemeUseCase by inject<LoadThemeUseCase>()

    /**
     * Credentials are read from state when the intent runs. The theme loads only after
     * authentication succeeds, and no failure callback is given here.
     */
    fun login() = intent {
        launchOperation(
            action = {
                authUseCase(
                    param = AuthUseCase.Params(
                        state.userName,
                        state.password
                    )
                )
            },
            onSuccess = { loadTheme() }
        )
    }

    private fun loadTheme() = intent {
        launchOperation(
            action = {
                loadThemeUseCase(
                    param = LoadThemeUseCase.Params()
                )
            },
            // A failed theme load still continues to the main screen
            onFailure = { postSideEffectLocal(AuthEvent.NavToMain) },
            onSuccess = {
                reduceLocal {
                    // Stores the loaded theme in state before navigation is posted.
                    state.copy(
                        theme = it
                    )
                }

                screenModelScope.launch {
                    // On success, navigation waits one second after the theme is stored, while the
                    // failure path navigates at once.
                    delay(1000)
                    postSideEffectLocal(AuthEvent.NavToMain)
                }
            }
        )
    }

    /**
     * Replaces only userName, leaving password and theme unchanged.
     */
    fun changeUserName(userName: String) = intent {
        reduce {
            state.copy(
                userName = userName
            )
        }
    }

    fun changePassword(password: String) = intent {
        reduce {
            state.copy(
                password = password
            )
        }
    }

}
