/*
 * Declares the analytics events, each a TrackedEvent in a sealed hierarchy per area: sign-up and
 * purchase, profile, payment details, booking, instructors, favorites, package choice, schedule
 * and studio. Events carry the slim tracking models, so objects are mapped before an event is
 * built. As data classes and data objects, they print their names and fields, which is what
 * EventTracker logs.
 */
package com.cyvator.core.tracking

import com.cyvator.core.tracking.mapping.PasswordResetTracking
import com.cyvator.core.tracking.model.GoalDetails
import com.cyvator.core.tracking.model.KeyPageName
import com.cyvator.core.tracking.model.TrackingClass
import com.cyvator.core.tracking.model.TrackingInstructor
import com.cyvator.core.tracking.model.TrackingLocation
import com.cyvator.core.tracking.model.TrackingOffer
import com.cyvator.core.tracking.model.TrackingPackage
import com.cyvator.core.tracking.model.TrackingProduct
import com.cyvator.core.tracking.model.TrackingStudio

/**
 * Flows with several stages use one event per stage (Started, Succeeded, Failed) with the same
 * fields, so the stages can be paired by payload.
 */
sealed class TrackingEvent : TrackedEvent {
    data object PerformanceHistoryOpened : TrackingEvent()
    data class GoalUpdated(val goal: GoalDetails) : TrackingEvent()
    /**
     * Holds the email as entered, and toString includes it, so EventTracker's log line contains
     * the address.
     */
    data class EmailSubmitted(val email: String) : TrackingEvent()
    data object StudioSelectionOpened : TrackingEvent()
    /**
     * The payload holds the reset's origin and the password length, never the password itself.
     */
    data class PasswordResetSucceeded(val reset: PasswordResetTracking) : TrackingEvent()
    data class PasswordResetFailed(val reset: PasswordResetTracking) : TrackingEvent()
    /**
     * location is a TrackingLocation, which StudioDto.toTrackingLocation builds from a studio's id
     * and name.
     */
    data class RegisterTapped(val location: TrackingLocation, val email: String) : TrackingEvent()
    data class RegisterSucceeded(val location: TrackingLocation, val email: String, val isSocial: Boolean) : TrackingEvent()
    data class RegisterFailed(val location: TrackingLocation, val email: String, val isSocial: Boolean) : TrackingEvent()
    data class AddPaymentMethodStarted(val studio: TrackingStudio, val product: TrackingProduct) : TrackingEvent()
    data class PromoCodeApplyStarted(val product: TrackingProduct) : TrackingEvent()
    data class PromoCodeApplySucceeded(val product: TrackingProduct) : TrackingEvent()
    data class PromoCodeApplyFailed(val product: TrackingProduct) : TrackingEvent()
    data class PurchaseStarted(val studio: TrackingStudio, val product: TrackingProduct) : TrackingEvent()
    data class PurchaseSucceeded(val studio: TrackingStudio, val product: TrackingProduct) : TrackingEvent()
    data class PurchaseFailed(val studio: TrackingStudio, val product: TrackingProduct) : TrackingEvent()
    /** A registration form was submitted; [callback] names what handles the answer. */
    data class Submitted(val identifiers: Identifiers, val callback: String) : TrackingEvent()
}

/**
 * The constructor keeps id as given, while from() trims it first. So from(" 42 ") equals
 * Identifiers("42"), but Identifiers(" 42 ") does not.
 */
data class Identifiers(val id: String) {
    companion object {
        fun from(id: String): Identifiers = Identifiers(id.trim())
    }
}

sealed class ProfileEvent : TrackedEvent {
    data class VisibilityChanged(val isPrivate: Boolean) : ProfileEvent()
}

/**
 * Data objects, so each logs just its name, such as SaveStarted.
 */
sealed class ProfileSaveEvent : TrackedEvent {
    data object SaveStarted : ProfileSaveEvent()
    data object SaveSucceeded : ProfileSaveEvent()
    data object SaveFailed : ProfileSaveEvent()
}

sealed class PaymentDetailsEvent : TrackedEvent {
    /**
     * pkg and origin may be null; page comes from KeyPageNameMapper, which sorts users into
     * premium and standard.
     */
    data class Updated(val page: KeyPageName, val pkg: TrackingPackage?, val origin: String?) : PaymentDetailsEvent()
    data class UpdateFailed(val page: KeyPageName, val pkg: TrackingPackage?, val origin: String?) : PaymentDetailsEvent()
}

/**
 * ClassBooked adds an instructor, nullable like the result of InstructorBooking.toEvent, and drops
 * the room name that BookingRequested carries.
 */
sealed class BookingEvents : TrackedEvent {
    data class BookingRequested(val studio: TrackingStudio, val trackedClass: TrackingClass, val seatId: String, val roomName: String) : BookingEvents()
    data class ClassBooked(val studio: TrackingStudio, val trackedClass: TrackingClass, val instructor: TrackingInstructor?, val seatId: String) : BookingEvents()
}

/**
 * The same TrackingClass is reported whichever way the booking ends; only the subclass tells the
 * result.
 */
sealed class BookingOutcome : TrackedEvent {
    data class Success(val trackedClass: TrackingClass) : BookingOutcome()
    data class Failure(val trackedClass: TrackingClass) : BookingOutcome()
}

sealed class InstructorEvents : TrackedEvent {
    data class InstructorDetailOpened(val studio: TrackingStudio, val trackedClass: TrackingClass, val instructor: TrackingInstructor) : InstructorEvents()
}

sealed class FavoriteEvents : TrackedEvent {
    data class StudioFavoriteToggled(val studio: TrackingStudio, val screenName: String, val isFavorite: Boolean) : FavoriteEvents()
    data class InstructorFavoriteToggled(val instructor: TrackingInstructor, val screenName: String, val isFavorite: Boolean) : FavoriteEvents()
}

sealed class PurchaseEvent : TrackedEvent {
    /**
     * offer may be null; MembershipSelected has no offer at all.
     */
    data class PackageSelected(val studio: TrackingStudio, val pkg: TrackingPackage, val offer: TrackingOffer?) : PurchaseEvent()
    data class MembershipSelected(val studio: TrackingStudio, val pkg: TrackingPackage) : PurchaseEvent()
}

sealed class ScheduleTrackingEvent : TrackedEvent {
    data object ClassesList : ScheduleTrackingEvent()
    data class ClassDetail(val trackedClass: TrackingClass) : ScheduleTrackingEvent()
    /**
     * instructor is nullable here, unlike in InstructorDetailOpened, which requires one.
     */
    data class InstructorDetail(val instructor: TrackingInstructor?) : ScheduleTrackingEvent()
}

sealed class StudioEvents : TrackedEvent {
    data class SwitchStudio(val studio: TrackingStudio) : StudioEvents()
    data class SelectStudio(val studio: TrackingStudio) : StudioEvents()
}
