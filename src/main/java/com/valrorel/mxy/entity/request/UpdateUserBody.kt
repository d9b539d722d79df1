/*
 * Holds optional profile changes; every field is mutable and starts null.
 */
package com.valrorel.mxy.entity.request

/**
 * Data-class equality compares tag_ids by array reference, not contents.
 */
data class UpdateUserBody constructor(
    var gender: String? = null,
    var nickname: String? = null,
    var birthday: String? = null,
    var default_keyboard_type: String? = null,
    var keyboard_type: String? = null,
    var tag_ids: Array<Int>? = null,
    var hotness_love: String? = null,
    var hotness_work: String? = null
)
