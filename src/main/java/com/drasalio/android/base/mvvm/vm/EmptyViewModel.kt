/*
 * Injectable ViewModel that adds no state or behavior to BaseViewModel.
 */
package com.drasalio.android.base.mvvm.vm

import javax.inject.Inject

class EmptyViewModel @Inject constructor() : BaseViewModel() {}
