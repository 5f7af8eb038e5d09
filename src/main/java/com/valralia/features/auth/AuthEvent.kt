/*
 * Defines the one-time events the auth feature emits, currently only main-screen navigation.
 */
package com.valralia.features.auth

sealed interface AuthEvent {
    object NavToMain : AuthEvent
}
