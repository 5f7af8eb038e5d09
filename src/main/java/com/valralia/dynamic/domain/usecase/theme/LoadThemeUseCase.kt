/*
 * Fetches the session user's theme from /theme and turns its two hex colours into light and dark
 * schemes that differ from the Material defaults only in primary.
 */
package com.valralia.dynamic.domain.usecase.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.valralia.core.theme.ThemeState
import com.valralia.dynamic.models.domain.theme.ThemeInfoUI
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.future.await

/** The theme of the session in [client]: the server sends "light dark" in hex. */
class LoadThemeUseCase(private val client: HttpClient, private val server: String) {

    class Params

    suspend operator fun invoke(param: Params): ThemeInfoUI {
        val request = HttpRequest.newBuilder(URI("$server/theme")).build()
        val response = client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()
        check(response.statusCode() == 200) { "No theme: ${response.body()}" }
        // Example: the body "123456 ABCDEF" gives 0xFF123456 and 0xFFABCDEF, with the or forcing
        // full alpha. Fewer than two words, or a word that is not hex, makes this line throw, and
        // any words after the second are ignored.
        val (light, dark) = response.body().trim().split(" ").map { Color(0xFF000000 or it.toLong(16)) }
        return ThemeInfoUI(ThemeState(lightColorScheme(primary = light), darkColorScheme(primary = dark)))
    }
}
