/*
 * Wraps a ThemeState; default holds Material's stock light and dark schemes and serves as the
 * starting theme.
 */
package com.valralia.dynamic.models.domain.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import com.valralia.core.theme.ThemeState

data class ThemeInfoUI(val theme: ThemeState) {
    companion object {
        val default = ThemeInfoUI(ThemeState(lightColorScheme(), darkColorScheme()))
    }
}
