package com.cyvator.core.account.wrappers

import com.cyvator.core.home.entities.Milestone
import java.io.Serializable

/** A milestone reached since the user last saw one, with the text to show with it. */
data class MilestoneUnlockedDto(val milestone: Milestone, val message: String) : Serializable
