/*
 * Landing screen after login: a centred label inside a page container whose spinner is always off.
 */
package com.valralia.features.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import com.valralia.core.architecture.PageContainer
import com.valralia.designsystem.text.AppText

class MainScreen : Screen {
    @Composable
    override fun Content() = PageContainer(isLoading = false) {
        // align comes from the BoxScope that PageContainer gives its content.
        AppText("Main screen", Modifier.align(Alignment.Center))
    }
}
