/*
 * Resolves a ScreenProvider through ScreenRegistry, which must already hold it, then either
 * replaces the whole stack or opens the bottom sheet with that screen.
 */
package com.valralia.core.navigation

import cafe.adriel.voyager.core.registry.ScreenProvider
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator

fun Navigator.replaceAllProvider(provider: ScreenProvider) = replaceAll(ScreenRegistry.get(provider))

fun BottomSheetNavigator.showProvider(provider: ScreenProvider) = show(ScreenRegistry.get(provider))
