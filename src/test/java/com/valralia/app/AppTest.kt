/*
 * Drives App against a local sign-in server. The companion starts the server and sets
 * security.server before any test runs; each test starts Koin and composes App with a theme state
 * it can inspect, and stopKoin afterwards lets the next test start Koin again. Text fields are
 * found by their set-text action, and the clickable "Login" nodes are picked by index.
 */
package com.valralia.app

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import com.valralia.dynamic.models.domain.theme.ThemeInfoUI
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import server.SecurityServer

class AppTest {
    @get:Rule
    val rule = createComposeRule()
    private val theme = mutableStateOf(ThemeInfoUI.default.theme)
    private val fields get() = rule.onAllNodes(hasSetTextAction())
    /**
     * Index 1 is the button and index 0 is the clickable title used by titleOpensEnvScreen; each
     * getter queries the tree anew on every use.
     */
    private val button get() = rule.onAllNodes(hasText("Login") and hasClickAction())[1]

    @Before
    fun start() {
        startSecurity()
        rule.setContent { App(theme) }
    }

    @After
    fun stop() = stopKoin()

    private fun login(userName: String, password: String) {
        fields[0].performTextInput(userName)
        fields[1].performTextInput(password)
        button.performClick()
    }

    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startShowsLoginWithButtonDisabled() {
        fields.assertCountEquals(2)
        button.assertIsDisplayed().assertIsNotEnabled()
    }

    @Test
    fun buttonFollowsBlankAndRealPassword() {
        fields[0].performTextInput("alice")
        // performTextInput appends, so the password becomes "  x": blank input is expected to keep
        // the button disabled, and any other character to enable it.
        fields[1].performTextInput("  ")
        button.assertIsNotEnabled()
        fields[1].performTextInput("x")
        button.assertIsEnabled()
    }

    @Test
    fun titleOpensEnvScreen() {
        rule.onAllNodes(hasText("Login") and hasClickAction())[0].performClick()
        waitFor("Server: $address")
        rule.onNodeWithText("Server: $address").assertIsDisplayed()
    }

    @Test
    fun goodLoginTakesUserColoursToMainScreen() {
        login("alice", "secret")
        waitFor("Main screen")
        assertEquals(Color(0xFF6A1B9A), theme.value.colorSchemeLight.primary)
        assertEquals(Color(0xFFCE93D8), theme.value.colorSchemeDark.primary)
    }

    @Test
    fun wrongPasswordStaysOnLogin() {
        login("alice", "wrong")
        Thread.sleep(3000) // a login taken for good would reach the main screen by now
        rule.onAllNodesWithText("Main screen").assertCountEquals(0)
        fields[0].assertIsEnabled()
        button.assertIsEnabled()
    }

    @Test
    fun userWithoutColoursStillReachesMainScreen() {
        login("carol", "nocolors")
        waitFor("Main screen")
        // carol is expected to pass login but get no colours, which leaves the theme state equal
        // to the default.
        assertEquals(ThemeInfoUI.default.theme, theme.value)
    }

    companion object {
        /**
         * Port 0 lets the operating system pick a free port, which is then read back into address.
         */
        private val server = SecurityServer(0, File("stubs/server/users.txt"))
        private val address = "http://localhost:${server.http.address.port}"

        init {
            // This runs when the class is initialised, before @Before calls startSecurity, so
            // serverAddress returns the test server.
            System.setProperty("security.server", address)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.http.stop(0)
    }
}
