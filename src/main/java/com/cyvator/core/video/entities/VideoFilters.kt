package com.cyvator.core.video.entities

import java.io.Serializable

/** The filters of the video list [id]: the values picked so far. */
data class VideoFilters(val id: String, val selected: List<String> = emptyList()) : Serializable

/** One filter (a video category) and its values. */
data class VideoFilterDto(val id: String, val title: String, val values: List<VideoFilterValueDto>)

data class VideoFilterValueDto(val filterId: String, val value: String, val isSelected: Boolean = false)

fun VideoFilterDto.isInstructor(): Boolean = title.equals("instructor", ignoreCase = true)
