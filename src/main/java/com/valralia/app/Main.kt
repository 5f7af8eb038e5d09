/*
 * Wires and starts the desktop client: startSecurity registers the HTTP client, use cases and
 * screens, and it must run before App composes. App passes its theme state down through LocalTheme
 * so that screens can recolour the window, and it opens the screen stack on AuthScreen.
 */
package com.valralia.app

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator
import com.valralia.core.theme.LocalTheme
import com.valralia.core.theme.ThemeState
import com.valralia.dynamic.domain.usecase.auth.AuthUseCase
import com.valralia.dynamic.domain.usecase.theme.LoadThemeUseCase
import com.valralia.dynamic.models.domain.theme.ThemeInfoUI
import com.valralia.dynamic.navigation.api.Navigation
import com.valralia.features.auth.AuthScreen
import com.valralia.features.env.EnvScreen
import com.valralia.features.main.MainScreen
import java.net.CookieManager
import java.net.http.HttpClient
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The system property takes precedence over the environment variable, which takes precedence over
 * the local default; AppTest sets the property before startSecurity runs.
 */
fun serverAddress(): String =
    System.getProperty("security.server") ?: System.getenv("SECURITY_SERVER") ?: "http://localhost:8080"

/** Koin gets the use cases on one cookie-keeping client; ScreenRegistry gets the screens. */
fun startSecurity() {
    val server = serverAddress()
    startKoin {
        modules(module {
            // One shared client with a cookie store, so the session cookie set by /login is sent
            // again with /theme.
            single { HttpClient.newBuilder().cookieHandler(CookieManager()).build() }
            // factory creates a new use case on each lookup, and every one of them uses the same
            // client.
            factory { AuthUseCase(get(), server) }
            factory { LoadThemeUseCase(get(), server) }
        })
    }
    // This registry must be filled before any replaceAllProvider or showProvider call resolves
    // these providers.
    ScreenRegistry {
        register<Navigation.MainScreen> { MainScreen() }
        register<Navigation.EnvScreen> { EnvScreen() }
    }
}

@Composable
fun App(theme: MutableState<ThemeState> = remember { mutableStateOf(ThemeInfoUI.default.theme) }) {
    CompositionLocalProvider(LocalTheme provides theme) {
        // This line is re-read whenever theme.value is written, and it picks the scheme that
        // matches the system dark setting.
        MaterialTheme(if (isSystemInDarkTheme()) theme.value.colorSchemeDark else theme.value.colorSchemeLight) {
            BottomSheetNavigator {
                Navigator(AuthScreen())
            }
        }
    }
}

fun main() {
    startSecurity()
    application {
        Window(onCloseRequest = ::exitApplication, title = "Security") { App() }
    }
}
