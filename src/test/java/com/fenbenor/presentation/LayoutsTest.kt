package com.fenbenor.presentation

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every layout of the app inflates with the app's theme, each view class and resource it names found. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyLayoutInflatesWithTheAppTheme() {
        val app = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val failed = names.mapNotNull { name ->
            val id = app.resources.getIdentifier(name, "layout", app.packageName)
            try {
                // attached to a parent, so that <merge> layouts inflate too
                inflater.inflate(id, FrameLayout(inflater.context), true)
                null
            } catch (e: Exception) {
                "$name: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        println("${names.size} layouts inflated, ${failed.size} failed")
        assertEquals(emptyList<String>(), failed)
    }
}
