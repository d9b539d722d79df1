package com.valrorel.mxy.push

enum class PushType(val type: Int) {
    WEB(1),
    APP(2),

    UNKNOWN(-1);

    fun toInt(): Int {
        return this.type
    }

    companion object {
        /**
         * Unmatched codes map to UNKNOWN, so callers never get null.
         */
        fun fromInt(type: Int): PushType {
            for (pushType in entries) {
                if (pushType.type == type) {
                    return pushType
                }
            }
            return UNKNOWN
        }
    }
}
