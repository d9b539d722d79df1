/*
 * Finds every compiled Binding class under the app's and the common library's databinding packages
 * in target/classes, inflates each with a themed inflater, and keeps one report line per class
 * whose inflation throws; the test passes only when no line is kept.
 */
package com.valrorel.mxy.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.valrorel.mxy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every binding class of the app and its common library binds its layout: no view is missing. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // Theme attributes used by the layouts resolve against the app's theme through this
        // wrapper.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_CckAppThem_Mxy)
        val inflater = LayoutInflater.from(context)
        // listFiles gives null for a missing directory, so the !! fails the whole test when the
        // classes are not compiled there.
        val failures = listOf("com/valrorel/mxy/databinding", "com/drasalio/android/common/databinding").flatMap { dir ->
            File("target/classes/$dir").listFiles { f -> f.name.endsWith("Binding.class") }!!.map { dir.replace('/', '.') + "." + it.name.removeSuffix(".class") }
        }.sorted().mapNotNull { name ->
            val type = Class.forName(name)
            // Reflection wraps a thrown error in an InvocationTargetException, so its cause, when
            // present, goes into the report.
            runCatching {
                // A binding without a one-argument inflate gets the two-argument one, with a new
                // FrameLayout as parent.
                val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }?.invoke(null, inflater)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
                (binding as ViewBinding).root
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        // Comparing with an empty string prints every failing binding in the assertion message,
        // one per line, sorted by class name.
        assertEquals("", failures.joinToString("\n"))
    }
}
