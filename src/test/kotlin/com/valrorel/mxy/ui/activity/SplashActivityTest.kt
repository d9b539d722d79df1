/*
 * Launches the app from its real launcher intent under Robolectric. It checks that the application
 * object is AppApplication, and that the SplashActivity it opens arrives with its injected
 * repository, its binding set as the content view, an EmptyViewModel and a Hilt view-model
 * factory.
 */
package com.valrorel.mxy.ui.activity

import android.app.Application
import android.view.ViewGroup
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.drasalio.android.base.mvvm.vm.EmptyViewModel
import com.valrorel.mxy.AppApplication
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun launcherStartsSplashThroughAppApplicationWithItsInjections() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is AppApplication)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<SplashActivity>(intent).use { scenario ->
            scenario.onActivity { splash ->
                assertNotNull(splash.repository)
                // The binding's root has to be the first child of the content frame; otherwise the
                // activity showed some other view than its own binding.
                assertSame(splash.mBinding.root, splash.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
                assertTrue(splash.mViewModel is EmptyViewModel)
                assertTrue(splash.defaultViewModelProviderFactory is HiltViewModelFactory)
            }
        }
    }
}
