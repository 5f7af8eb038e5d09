/*
 * Shows the server address that serverAddress resolves on each composition, padded away from the
 * window edge.
 */
package com.valralia.features.env

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import com.valralia.app.serverAddress
import com.valralia.designsystem.text.AppText

class EnvScreen : Screen {
    @Composable
    override fun Content() = AppText("Server: ${serverAddress()}", Modifier.padding(24.dp))
}
