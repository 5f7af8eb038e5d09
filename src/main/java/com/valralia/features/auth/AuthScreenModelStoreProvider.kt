package com.valralia.features.auth

import cafe.adriel.voyager.core.model.ScreenModelStore

// Every key resolves to the shared screen model store.
object AuthScreenModelStoreProvider: (String) -> ScreenModelStore {
    /**
     * The key is ignored, so every screen gets the same ScreenModelStore object.
     */
    override fun invoke(key: String): ScreenModelStore {
        return ScreenModelStore
    }
}
