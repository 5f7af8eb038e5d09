/*
 * Copies the light and dark color schemes from the current auth state into the shared theme state.
 */
package com.valralia.features.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.valralia.core.theme.ThemeState

internal fun updateAuthTheme(
    themeState: MutableState<ThemeState>,
    authState: State<AuthState>
) {
    // copy keeps every other ThemeState field and swaps only the two color schemes.
    themeState.value = themeState.value.copy(
        colorSchemeLight = authState.value.theme.theme.colorSchemeLight,
        colorSchemeDark = authState.value.theme.theme.colorSchemeDark
    )
}
