/*
 * Four states a layout can show: hidden, loading, error, no data.
 */
package com.drasalio.android.base.utils

enum class StateLayoutEnum {
    HIDE,
    LOADING,
    ERROR,
    NO_DATA
}
