/*
 * Stand-in for the sign-in server. POST /login with "name\npassword" gets a session cookie when
 * a line "name password [light dark]" of the users file matches, else 401. GET /theme answers
 * the session user's "light dark", 401 without a session, 404 for a user without colours.
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID

class SecurityServer(port: Int, usersFile: File) {
    private val users = usersFile.readLines().map { it.split(" ") }.associateBy { it[0] }
    private val sessions = mutableMapOf<String, List<String>>()
    val http: HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0)

    init {
        http.createContext("/login") { exchange ->
            val (name, password) = exchange.requestBody.reader().readText().split("\n", limit = 2) + ""
            val user = users[name]?.takeIf { it.getOrNull(1) == password }
                ?: return@createContext exchange.answer(401, "Refused")
            val session = UUID.randomUUID().toString()
            synchronized(sessions) { sessions[session] = user }
            exchange.responseHeaders.add("Set-Cookie", "session=$session")
            exchange.answer(200, "OK")
        }
        http.createContext("/theme") { exchange ->
            val session = exchange.requestHeaders.getFirst("Cookie")?.substringAfter("session=")?.substringBefore(";")
            val user = synchronized(sessions) { sessions[session] }
            when {
                user == null -> exchange.answer(401, "Not logged in")
                user.size < 4 -> exchange.answer(404, "No theme for ${user[0]}")
                else -> exchange.answer(200, "${user[2]} ${user[3]}")
            }
        }
        http.start()
    }

    private fun HttpExchange.answer(code: Int, body: String) {
        val bytes = body.toByteArray()
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val server = SecurityServer(args[0].toInt(), File(args[1]))
    println("Sign-in stand-in on http://localhost:${server.http.address.port}")
}
