package com.cyvator.core.home.entities

import java.io.Serializable

/** A milestone of the user's activity; [level] orders them (the first is level 1). */
data class Milestone(
    val id: Int = 0,
    val name: String = "",
    val level: Int = 0,
    val achieved: Boolean = false,
    val isUnlocked: Boolean = false
) : Serializable
