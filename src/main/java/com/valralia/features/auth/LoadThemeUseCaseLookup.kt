/*
 * Captures a Koin qualifier and parameters at construction and performs the theme use case lookup
 * on each call.
 */
package com.valralia.features.auth

import com.valralia.dynamic.domain.usecase.theme.LoadThemeUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Lazy lookup of the [LoadThemeUseCase], resolved the same way as in [AuthUseCaseLookup]. */
class LoadThemeUseCaseLookup(
    private val receiver: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    /**
     * Typed as Any? to satisfy the function interface, so callers must cast the result.
     */
    override fun invoke(): Any? =
        if (receiver is KoinScopeComponent) {
            receiver.scope.get<LoadThemeUseCase>(qualifier, parameters)
        } else {
            // Components without their own scope fall back to the root scope.
            receiver.getKoin().scopeRegistry.rootScope.get<LoadThemeUseCase>(qualifier, parameters)
        }
}
