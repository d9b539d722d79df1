package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * The polish result (open/new_polish): the rewritten replies, first one shown first.
 */
data class PolishReply(
    @SerializedName("replies")
    var replies: List<Replies> = emptyList()
)
