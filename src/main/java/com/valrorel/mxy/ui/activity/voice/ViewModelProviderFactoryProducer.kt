/*
 * Returns the activity's default ViewModelProvider factory each time it is invoked, so it can
 * serve as a lazily evaluated factory producer.
 */
package com.valrorel.mxy.ui.activity.voice

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelProviderFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
