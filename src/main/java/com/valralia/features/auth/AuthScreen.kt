/*
 * Renders a login form whose field text, validity and theme come from the view model's state flow,
 * while a separate status flow drives the loading overlay and disables the inputs. Each keystroke
 * is forwarded to the view model, and the button calls login. The view model reports results as
 * one-shot side effects, which the screen collects and turns into navigation. Tapping the title
 * opens an environment screen through the bottom-sheet navigator.
 */
package com.valralia.features.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.bottomSheet.LocalBottomSheetNavigator
import com.valralia.core.architecture.PageContainer
import com.valralia.core.navigation.replaceAllProvider
import com.valralia.core.navigation.showProvider
import com.valralia.core.theme.LocalTheme
import com.valralia.designsystem.buttons.AppButton
import com.valralia.designsystem.text.AppText
import com.valralia.designsystem.text_field.AppTextField
import com.valralia.dynamic.navigation.api.Navigation
import kotlinx.coroutines.flow.collectLatest

class AuthScreen : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws when the screen is not hosted inside a Voyager Navigator, so it
        // must be shown through one.
        val navigator = LocalNavigator.currentOrThrow
        val bottomSheetNavigator = LocalBottomSheetNavigator.current
        // rememberScreenModel keeps one view model for this screen across recompositions, so typed
        // text survives redraws.
        val viewModel = rememberScreenModel { AuthViewModel() }
        val state by viewModel.stateFlow.collectAsState()
        // Delegated var: assigning to theme writes through to the state that LocalTheme provides,
        // so other readers of that state see the change.
        var theme by LocalTheme.current

        val isLoading by viewModel.status.collectAsState()

        // Keyed on the view model, so collection starts once and is not restarted on
        // recomposition; collectLatest cancels an unfinished handler when a newer event arrives.
        LaunchedEffect(viewModel) {
            viewModel.sideEffect.collectLatest { handleSideEffects(it, navigator) }
        }

        // Re-runs only when state.theme changes, merging the new theme into the current one.
        LaunchedEffect(state.theme) {
            theme = theme.updateDynamicTheme(state = state.theme)
        }

        PageContainer(
            isLoading = isLoading,
            content = {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AppText(
                        "Login",
                        Modifier.clickable {
                            // The title text doubles as the trigger for the environment sheet.
                            bottomSheetNavigator.showProvider(Navigation.EnvScreen)
                        },
                        fontSize = 24.sp
                    )
                    AppTextField(
                        text = state.userName,
                        onValueChange = { viewModel.changeUserName(it) },
                        modifier = Modifier.padding(top = 16.dp),
                        enable = !isLoading,
                        singleLine = true,
                    )
                    AppTextField(
                        text = state.password,
                        onValueChange = { viewModel.changePassword(it) },
                        modifier = Modifier.padding(top = 8.dp),
                        enable = !isLoading,
                        isPassword = true,
                        singleLine = true,
                    )
                    // For example, while a login request runs isLoading is true, so a second tap
                    // cannot start another request.
                    AppButton(
                        "Login",
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        enable = !isLoading && state.isValid,
                        onClick = { viewModel.login() }
                    )
                }
            }
        )
    }

    /**
     * Internal rather than private, so code in the same module can call it directly with a chosen
     * event and navigator.
     */
    internal fun handleSideEffects(event: AuthEvent, navigator: Navigator) {
        when (event) {
            AuthEvent.NavToMain -> navigator.replaceAllProvider(Navigation.MainScreen)
        }
    }
}
