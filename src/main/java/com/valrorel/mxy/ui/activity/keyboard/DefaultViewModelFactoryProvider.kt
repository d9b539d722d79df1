/*
 * Supplies a ComponentActivity's default ViewModel factory through a no-argument function, reading
 * the property on each invoke rather than at construction.
 */
package com.valrorel.mxy.ui.activity.keyboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val componentActivity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = componentActivity.defaultViewModelProviderFactory
}
