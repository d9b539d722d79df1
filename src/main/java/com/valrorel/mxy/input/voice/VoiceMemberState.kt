/*
 * Membership value held in memberState; applyUserRefresh sets it through resolveMemberState.
 */
package com.valrorel.mxy.input.voice

enum class VoiceMemberState { MEMBER, NON_MEMBER, UNKNOWN }
