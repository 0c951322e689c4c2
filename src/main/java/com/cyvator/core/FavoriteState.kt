package com.cyvator.core

/** Favourite flag of one studio or instructor; [isAnimating] while a toggle is in flight. */
data class FavoriteState(
    val favoriteId: String = "",
    val favoriteName: String = "",
    val isFavorited: Boolean = false,
    val isAnimating: Boolean = false
)
