package com.quatedor.mt.client

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start under Robolectric, its host (README "Start"): starts the replacement server, launches
 * MainActivity, lets the start sequence run and prints the screen that shows with its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = Host.prepare()
        val activity = Host.launch().get()
        Host.settle(4000)
        println("Screen: ${Host.screen(activity)?.javaClass?.simpleName}")
        Host.texts(activity.window.decorView).forEach { println("  $it") }
        server.stop()
    }
}
