/*
 * Outlined text field that shows text and reports each edit through onValueChange; the caller must
 * feed the new value back as text, or the field shows no change.
 */
package com.valralia.designsystem.text_field

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

@Composable
fun AppTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enable: Boolean,
    isPassword: Boolean = false,
    singleLine: Boolean,
) {
    // isPassword only masks what is displayed; onValueChange still receives the plain text.
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enable,
        singleLine = singleLine,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
    )
}
