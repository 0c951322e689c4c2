/*
 * Registers the sign-in flow's four screens for the fragment factory by class name and maps
 * navigation keys to their destination ids.
 */
package com.cyvator.core.dagger

import androidx.fragment.app.Fragment
import com.cyvator.auth.EmailCheckFragment
import com.cyvator.auth.PasswordResetFragment
import com.cyvator.auth.RegisterFragment
import com.cyvator.auth.WaiverFragment
import com.cyvator.core.studio.toStudioDto
import com.cyvator.logic.auth.EmailCheckViewModel
import com.cyvator.logic.auth.PasswordResetViewModel
import com.cyvator.logic.auth.RegisterViewModel
import com.cyvator.logic.auth.WaiverViewModel
import com.therowhouse.R

/** The sign-in flow (email check, register, waiver, password reset) and the navigation keys that lead to them. */
internal fun ApplicationComponent.authScreens(): Map<String, () -> Fragment> {
    return mapOf(
        EmailCheckFragment::class.java.name to {
            EmailCheckFragment(ViewModelFactory {
                EmailCheckViewModel(schedulersProvider, eventTracker, studiosService, brand, errorHandler)
            })
        },
        RegisterFragment::class.java.name to {
            // Besides its factory, the register screen gets a lambda that reads the auth service's
            // current studio each time it is called, and it yields null when there is no current
            // studio.
            RegisterFragment(ViewModelFactory { RegisterViewModel(schedulersProvider, eventTracker) }) {
                authService.currentStudio?.toStudioDto()
            }
        },
        WaiverFragment::class.java.name to {
            // The waiver view model is the only one here that also takes the video platform
            // service.
            WaiverFragment(ViewModelFactory {
                WaiverViewModel(schedulersProvider, studiosService, authService, userService, errorHandler, eventTracker, zypeService)
            })
        },
        PasswordResetFragment::class.java.name to {
            PasswordResetFragment(ViewModelFactory {
                PasswordResetViewModel(schedulersProvider, authService, errorHandler, eventTracker)
            })
        }
    )
}

/**
 * The keys register and sign_up both lead to the same register destination, and the password reset
 * screen has no key here.
 */
internal val authDestinations = mapOf(
    "auth" to R.id.emailCheckFragment,
    "register" to R.id.registerFragment,
    "sign_up" to R.id.registerFragment,
    "sign_waiver" to R.id.waiverFragment
)
