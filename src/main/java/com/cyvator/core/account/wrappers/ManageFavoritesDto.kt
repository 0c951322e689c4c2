package com.cyvator.core.account.wrappers

import com.cyvator.api.Favorite

/** A favourite row; [type] is INSTRUCTOR, CLASS_CATEGORY or (any other value) a studio. */
data class ManageFavoritesDto(val id: String, val name: String, val type: String)

fun Favorite.toManageFavoritesDto(): ManageFavoritesDto = ManageFavoritesDto(id = id, name = name, type = type)
