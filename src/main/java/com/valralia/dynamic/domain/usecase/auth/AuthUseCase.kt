/*
 * Posts the credentials to /login and returns nothing: success is simply the absence of an
 * exception.
 */
package com.valralia.dynamic.domain.usecase.auth

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.future.await

/** Signs in at [server], keeping the session in [client]; throws when refused. */
class AuthUseCase(private val client: HttpClient, private val server: String) {

    data class Params(val userName: String, val password: String)

    suspend operator fun invoke(param: Params) {
        /**
         * The body is the user name and the password joined by a single newline, sent as plain
         * text.
         */
        val request = HttpRequest.newBuilder(URI("$server/login"))
            .POST(HttpRequest.BodyPublishers.ofString("${param.userName}\n${param.password}"))
            .build()
        val response = client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()
        /**
         * check throws IllegalStateException carrying the response body, so any status other than
         * 200, including other 2xx codes, fails.
         */
        check(response.statusCode() == 200) { "Login refused: ${response.body()}" }
    }
}
