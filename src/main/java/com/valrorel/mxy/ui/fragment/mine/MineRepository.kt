/*
 * Empty repository with no dependencies of its own, injected into the mine view model.
 */
package com.valrorel.mxy.ui.fragment.mine

import com.drasalio.android.base.mvvm.m.BaseRepository

import javax.inject.Inject

class MineRepository @Inject constructor(

): BaseRepository()
