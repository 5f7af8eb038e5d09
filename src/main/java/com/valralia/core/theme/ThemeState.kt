/*
 * Holds the light and dark colour schemes the window draws with, and the composition local that
 * hands them out as mutable state.
 */
package com.valralia.core.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import com.valralia.dynamic.models.domain.theme.ThemeInfoUI

data class ThemeState(
    val colorSchemeLight: ColorScheme,
    val colorSchemeDark: ColorScheme,
) {
    /**
     * Returns a copy; callers must write it back into the LocalTheme state before the window
     * recolours.
     */
    fun updateDynamicTheme(state: ThemeInfoUI) = copy(
        colorSchemeLight = state.theme.colorSchemeLight,
        colorSchemeDark = state.theme.colorSchemeDark
    )
}

/** The theme the whole window draws with; writing it recolours the UI. */
val LocalTheme = compositionLocalOf<MutableState<ThemeState>> { error("LocalTheme is not provided") }
