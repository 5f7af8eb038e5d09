/*
 * Holds the auth form's entered credentials and theme; the starting state is empty fields with the
 * default theme.
 */
package com.valralia.features.auth

import com.valralia.dynamic.models.domain.theme.ThemeInfoUI

data class AuthState(
    val userName: String,
    val password: String,
    val theme: ThemeInfoUI
) {
    /**
     * Computed once per instance; copy builds a new instance, so it stays current. Whitespace-only
     * input such as " " counts as invalid.
     */
    val isValid: Boolean = userName.isNotBlank() && password.isNotBlank()

    companion object {
        val initState = AuthState(
            userName = "",
            password = "",
            theme = ThemeInfoUI.default
        )
    }
}
