/*
 * Stand-in for Voyager's bottom-sheet navigator, which has no JVM artifact: it shows one screen
 * at a time in Material's ModalBottomSheetLayout.
 */
package cafe.adriel.voyager.navigator.bottomSheet

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import cafe.adriel.voyager.core.screen.Screen

/**
 * Keeps only the last shown screen and has no hide, unlike Voyager's BottomSheetNavigator, which
 * wraps a Navigator stack and offers hide.
 */
class BottomSheetNavigator {
    var screen by mutableStateOf<Screen?>(null)

    fun show(screen: Screen) {
        this.screen = screen
    }
}

val LocalBottomSheetNavigator = staticCompositionLocalOf<BottomSheetNavigator> { error("No BottomSheetNavigator") }

@Composable
fun BottomSheetNavigator(content: @Composable () -> Unit) {
    val navigator = remember { BottomSheetNavigator() }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    LaunchedEffect(navigator.screen) { if (navigator.screen != null) sheetState.show() }
    CompositionLocalProvider(LocalBottomSheetNavigator provides navigator) {
        ModalBottomSheetLayout(sheetContent = { navigator.screen?.Content() ?: Box {} }, sheetState = sheetState) {
            content()
        }
    }
}
