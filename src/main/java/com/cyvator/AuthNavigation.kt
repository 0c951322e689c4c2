package com.cyvator

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvator.core.auth.NavigationParams
import com.therowhouse.R

/** To the sign-in flow (its first screen, the email check) with the params as its payload. */
object AuthNavigation {
    fun toDirection(params: NavigationParams): NavDirections = object : NavDirections {
        override val actionId = R.id.emailCheckFragment
        override val arguments = Bundle().apply { putSerializable("payload", params) }
    }
}
