package com.quatedor.mt.client.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.R
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Remote Config asks for a version above the app's (248); the store's update service can't update
 * here, so the app shows the update alert, which only opens the store page. Its own sandbox (one more instrumented
 * package) gives it a fresh Remote Config stand-in, whose settings file a copy earlier on the class path overrides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.alneria.sdk", "com.google.firebase.remoteconfig"])
class ForcedUpdateJobTest {
    @Test
    fun forcedUpdateAlertOpensStore() {
        val base = javaClass.classLoader!!.getResource(FirebaseRemoteConfig.SETTINGS_FILE)!!.readText()
        val classFile = javaClass.name.replace('.', '/') + ".class"
        val testClasses = javaClass.classLoader!!.getResource(classFile)!!.path.removeSuffix(classFile)
        val file = File(testClasses, FirebaseRemoteConfig.SETTINGS_FILE)
        file.writeText(base.replace(Regex("(?m)^android_supported_version=.*$"), "android_supported_version=300"))
        val server = Host.prepare()
        try {
            val activity = Host.launch().get()
            val alert = { activity.supportFragmentManager.findFragmentByTag("UPDATE_APP") as ConfirmBottomDialogFragment? }
            Host.settle(10000) { alert()?.view != null }
            val view = alert()!!.requireView()
            assertEquals("Обновление", view.findViewById<TextView>(R.id.confirm_title).text.toString())
            alert()!!.dialog!!.onBackPressed()
            Host.settle(500)
            assertTrue(alert()!!.isAdded)          // the user can't close it
            Host.tap(view.findViewById<View>(R.id.ok_btn))
            val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.quatedor.mt.client", store.dataString)
        } finally {
            file.delete()
            Host.leave()
            server.stop()
        }
    }
}
