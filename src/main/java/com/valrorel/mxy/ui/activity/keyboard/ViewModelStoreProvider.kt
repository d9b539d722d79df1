/*
 * Supplies a ComponentActivity's ViewModelStore through a no-argument function, reading it on each
 * invoke.
 */
package com.valrorel.mxy.ui.activity.keyboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val componentActivity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = componentActivity.viewModelStore
}
