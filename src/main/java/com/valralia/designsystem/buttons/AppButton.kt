/*
 * Material button with a text label; enable maps to enabled, and a disabled button ignores clicks.
 */
package com.valralia.designsystem.buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AppButton(text: String, modifier: Modifier, enable: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier, enabled = enable) { Text(text) }
}
