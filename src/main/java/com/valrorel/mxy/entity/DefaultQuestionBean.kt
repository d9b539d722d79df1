/*
 * Gson-mapped record of an answer, a keyboard type, a list of strings and a material id; answer
 * defaults to empty.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class DefaultQuestionBean(
    @SerializedName("answer")
    var answer: String = "",
    @SerializedName("kb_type")
    var kbType: Int,
    @SerializedName("list")
    var list: List<String>,
    @SerializedName("material_id")
    var materialId: String
)
