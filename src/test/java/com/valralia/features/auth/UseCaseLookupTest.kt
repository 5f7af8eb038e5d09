/*
 * Checks that AuthUseCaseLookup and LoadThemeUseCaseLookup resolve from the receiver's own Koin
 * scope when the receiver is a KoinScopeComponent, and from the root container otherwise. Scoped
 * and root definitions are registered with distinct instances, so assertSame shows which one came
 * back.
 */
package com.valralia.features.auth

import com.valralia.dynamic.domain.usecase.auth.AuthUseCase
import com.valralia.dynamic.domain.usecase.theme.LoadThemeUseCase
import java.net.http.HttpClient
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.component.*
import org.koin.core.context.*
import org.koin.core.qualifier.named
import org.koin.dsl.module

class UseCaseLookupTest {
    class Scoped : KoinScopeComponent {
        /**
         * lazy creates the scope on first access, and the Scoped type ties it to the
         * named<Scoped>() scope definition.
         */
        override val scope by lazy { createScope(this) }
    }

    @Test
    fun scopedReceiverGetsScopeInstanceAndPlainReceiverGetsRoot() {
        val client = HttpClient.newHttpClient()
        val root = AuthUseCase(client, "root") to LoadThemeUseCase(client, "root")
        val scoped = AuthUseCase(client, "scope") to LoadThemeUseCase(client, "scope")
        startKoin {
            modules(module {
                single { root.first }
                single { root.second }
                scope(named<Scoped>()) {
                    scoped { scoped.first }
                    scoped { scoped.second }
                }
            })
        }
        try {
            for ((receiver, expected) in listOf(Scoped() to scoped, object : KoinComponent {} to root)) {
                assertSame(expected.first, AuthUseCaseLookup(receiver, null, null)())
                assertSame(expected.second, LoadThemeUseCaseLookup(receiver, null, null)())
            }
        } finally {
            // Koin is stopped even when an assertion fails, so that other tests can start it
            // again.
            stopKoin()
        }
    }
}
