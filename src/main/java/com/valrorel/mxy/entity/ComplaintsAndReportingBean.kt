package com.valrorel.mxy.entity

/**
 * One report category on the complaints screen: its label and whether it is the chosen one. The
 * Java adapter reads both as fields.
 */
data class ComplaintsAndReportingBean(
    @JvmField var data: String,
    @JvmField var selected: Boolean
)
