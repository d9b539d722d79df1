/*
 * Gson type token capturing the read-only SyllableTitleBean list type for deserialisation.
 */
package com.valrorel.mxy.input.keyboard

import com.valrorel.mxy.input.model.SyllableTitleBean
import com.google.gson.reflect.TypeToken

class SyllableListToken : TypeToken<List<SyllableTitleBean>>()
