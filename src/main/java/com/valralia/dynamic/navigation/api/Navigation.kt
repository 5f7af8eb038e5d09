/*
 * Screen keys that ScreenRegistry maps to EnvScreen and MainScreen.
 */
package com.valralia.dynamic.navigation.api

import cafe.adriel.voyager.core.registry.ScreenProvider

sealed interface Navigation : ScreenProvider {
    object EnvScreen : Navigation
    object MainScreen : Navigation
}
