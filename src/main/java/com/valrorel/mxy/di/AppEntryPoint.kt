/*
 * Lets code outside Hilt injection fetch the singleton ApiService from the application component.
 */
package com.valrorel.mxy.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun apiService(): ApiService
}
