/*
 * Gson type token capturing the mutable SyllableTitleBean list type for deserialisation.
 */
package com.valrorel.mxy.input.keyboard

import com.valrorel.mxy.input.model.SyllableTitleBean
import com.google.gson.reflect.TypeToken

class RecentSyllableListToken : TypeToken<MutableList<SyllableTitleBean>>()
