/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read from the
 * activity on every call.
 */
package com.valrorel.mxy.ui.activity.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoginActivityViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
