package com.valralia.features.auth

import com.valralia.dynamic.domain.usecase.auth.AuthUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazy lookup of the [AuthUseCase]: uses the receiver's own scope when it is a [KoinScopeComponent],
 * otherwise the root scope of its Koin instance.
 */
class AuthUseCaseLookup(
    private val receiver: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    /**
     * Resolves on every call; nothing is cached here, so the caller decides whether the result is
     * reused.
     */
    override fun invoke(): Any? =
        if (receiver is KoinScopeComponent) {
            // A scoped receiver resolves from its own scope first, so definitions bound to that
            // scope win.
            receiver.scope.get<AuthUseCase>(qualifier, parameters)
        } else {
            // Other receivers fall back to the root scope of the Koin instance they belong to.
            receiver.getKoin().scopeRegistry.rootScope.get<AuthUseCase>(qualifier, parameters)
        }
}
