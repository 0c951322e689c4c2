/*
 * Builds the app's object graph once per component. Shared providers and stores come first, then
 * one API client whose interfaces feed the services, a second client for the video platform, and
 * finally the fragment factory. Screens are looked up by class name in a map merged from each app
 * area, and any other class falls back to the default FragmentFactory construction. All screens
 * and view models built here share the same service instances.
 */
package com.cyvator.core.dagger

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.cyvator.api.ApiClient
import com.cyvator.api.AuthApi
import com.cyvator.api.BookingsApi
import com.cyvator.api.BrandApi
import com.cyvator.api.PackagesApi
import com.cyvator.api.StudiosApi
import com.cyvator.api.UserApi
import com.cyvator.api.meta.Brand
import com.cyvator.api.util.ConnectivityChangesProvider
import com.cyvator.booking.geofence.GeofenceTransitionService
import com.cyvator.core.ErrorHandler
import com.cyvator.core.resources.StringProvider
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.MainViewModel
import com.cyvator.logic.home.BrandStatsProvider
import com.cyvator.logic.home.MilestoneProvider
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.BookingService
import com.cyvator.logic.service.BrandService
import com.cyvator.logic.service.PackagesService
import com.cyvator.logic.service.StudiosService
import com.cyvator.logic.service.UserService
import com.cyvator.logic.service.ZypeService
import com.cyvator.zypeapi.ConsumersApi
import com.cyvator.zypeapi.PlansApi
import com.cyvator.logic.store.PreferenceStore

/**
 * The app's object graph, written by hand: the services on the backend at [baseUrl], a
 * ViewModelFactory per screen and the FragmentFactory that builds the screens with them.
 */
class ApplicationComponent(
    context: Context,
    baseUrl: String,
    val schedulersProvider: SchedulersProvider = SchedulersProvider()
) {

    val communicationBusProvider = CommunicationBusProvider()
    val preferenceStore = PreferenceStore(context)
    val connectivityChangesProvider = ConnectivityChangesProvider(context)
    val stringProvider = StringProvider(context)
    val brand = Brand.fromId("rowhouse")

    /**
     * Properties initialise from top to bottom, so the client, userApi and each service must stay
     * below whatever they are built from. userApi is one instance shared by four services.
     */
    private val apiClient = ApiClient(baseUrl, preferenceStore)
    private val userApi = apiClient.create(UserApi::class.java)

    val authService = AuthService(apiClient.create(AuthApi::class.java), userApi, preferenceStore, communicationBusProvider)
    val userService = UserService(userApi, preferenceStore, communicationBusProvider)
    val studiosService = StudiosService(apiClient.create(StudiosApi::class.java), userApi, preferenceStore)
    val brandService = BrandService(apiClient.create(BrandApi::class.java), userApi, preferenceStore)
    val bookingService = BookingService(apiClient.create(BookingsApi::class.java))
    val packagesService = PackagesService(apiClient.create(PackagesApi::class.java))
    val milestoneProvider = MilestoneProvider(userService)
    val brandStatsProvider = BrandStatsProvider(userService)
    val errorHandler = ErrorHandler(stringProvider)
    val eventTracker = EventTracker()

    /** The video platform's API, which the stand-in server serves under /zype/. */
    private val zypeClient = ApiClient(baseUrl + "zype/", preferenceStore)
    /**
     * The video platform client's base is baseUrl plus zype/, so a base ending in /api/ gives
     * /api/zype/. It shares the preference store with the main client, and ZypeService receives
     * the client itself along with authService.
     */
    val zypeService = ZypeService(
        zypeClient.create(ConsumersApi::class.java), zypeClient.create(PlansApi::class.java), authService, zypeClient
    )

    val mainViewModelFactory = ViewModelFactory {
        MainViewModel(connectivityChangesProvider, authService, brand, communicationBusProvider, schedulersProvider)
    }

    /** Every screen that takes a ViewModelFactory, by class name; each area of the app lists its own. */
    private val screens: Map<String, () -> Fragment> =
        startScreens() + authScreens() + accountScreens() + billingScreens() + bookingScreens() + videoScreens() + videoPurchaseScreens()

    /**
     * For a class name in screens it invokes that builder, giving a new fragment each time;
     * otherwise the superclass builds the fragment. In the merged map, a class name listed by two
     * areas keeps the later area's builder, because Map plus lets the right operand win on
     * duplicates.
     */
    val fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            screens[className]?.invoke() ?: super.instantiate(classLoader, className)
    }

    /**
     * Sets the geofence service's two fields to this graph's shared bus and auth service, so it
     * works on the same instances as the view models.
     */
    fun inject(service: GeofenceTransitionService) {
        service.communicationBusProvider = communicationBusProvider
        service.authService = authService
    }
}
