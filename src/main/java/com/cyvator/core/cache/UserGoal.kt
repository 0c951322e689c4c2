package com.cyvator.core.cache

/** A monthly activity goal: [progress] of [target] activities. */
data class UserGoal(
    val id: String = "",
    val target: Int = 0,
    val progress: Int = 0
)

/** The goal as the screen shows it: progress never below zero nor above a positive target. */
fun UserGoal.toUserGoal(): UserGoal =
    copy(progress = if (target > 0) progress.coerceIn(0, target) else progress.coerceAtLeast(0))
