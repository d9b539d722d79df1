/*
 * Declares a two-method contract, autoStart and autoStop, with no implementation here.
 */
package com.valrorel.mxy.view

interface Autoscroll {

    fun autoStart()
    fun autoStop()
}
