/*
 * Gives a page a full-size surface that draws its content and, while isLoading is true, a spinner
 * pinned to the bottom centre.
 */
package com.valralia.core.architecture

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PageContainer(isLoading: Boolean, content: @Composable BoxScope.() -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        Box {
            content()
            // The spinner is drawn after content inside the Box, so it sits on top; content gets
            // BoxScope so it can align itself.
            if (isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.BottomCenter).padding(32.dp))
            }
        }
    }
}
