/*
 * Yields the activity's ViewModelStore only when invoked, so the store is read at call time rather
 * than at construction.
 */
package com.valrorel.mxy.ui.activity.voice

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
