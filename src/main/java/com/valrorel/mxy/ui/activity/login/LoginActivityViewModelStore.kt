/*
 * Function object that returns the activity's ViewModelStore, read from the activity on every
 * call.
 */
package com.valrorel.mxy.ui.activity.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoginActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
