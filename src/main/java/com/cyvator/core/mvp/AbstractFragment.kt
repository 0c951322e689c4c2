/*
 * Ties each view of a screen to its ViewModel. It returns binding's root, gives the ViewModel a
 * fresh event stream and the view lifecycle, then renders states and runs navigation actions on
 * the main thread until onDestroyView clears the subscriptions. Subclasses add setupView and
 * onViewStateUpdate and send input through sendEvent. Navigation keys resolve to nav graph
 * destinations, or to dial, share and browser intents.
 */
package com.cyvator.core.mvp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.cyvator.databinding.ViewDataBinding
import com.cyvator.core.dagger.accountDestinations
import com.cyvator.core.dagger.authDestinations
import com.cyvator.core.dagger.billingDestinations
import com.cyvator.core.dagger.bookingDestinations
import com.cyvator.core.dagger.startDestinations
import com.cyvator.core.dagger.videoDestinations
import com.cyvator.core.dagger.videoPurchaseDestinations
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.UnicastSubject
import timber.log.Timber
import java.io.Serializable

/**
 * Base of the screens: shows [binding]'s root, feeds the view's events to [fragmentViewModel],
 * renders its states and carries out its navigation actions.
 */
abstract class AbstractFragment<VS, VE : Any> : Fragment() {

    abstract val fragmentViewModel: BaseViewModel<VS, VE>
    abstract val binding: ViewDataBinding

    /**
     * Replaced in each onViewCreated: a UnicastSubject takes only one subscriber, so every new
     * view needs a fresh one for the ViewModel.
     */
    private var viewEvents: UnicastSubject<VE> = UnicastSubject.create()
    /**
     * Using clear rather than dispose in onDestroyView keeps this container usable for the next
     * view's subscriptions.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events sent before the ViewModel subscribes (on resume) are buffered, not lost.
        viewEvents = UnicastSubject.create()
        // Set before the lifecycle observer is added, so the ViewModel's lifecycle callbacks
        // already see this view's stream.
        fragmentViewModel.viewEventsStream = viewEvents
        viewLifecycleOwner.lifecycle.addObserver(fragmentViewModel)
        setupView()
        // Handled on the main thread; an error is logged and ends that subscription.
        viewDisposables.add(
            fragmentViewModel.getViewStateObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onViewStateUpdate(it) }, Timber::e)
        )
        viewDisposables.add(
            fragmentViewModel.getNavigationActionsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onNavigationAction(it) }, Timber::e)
        )
    }

    override fun onDestroyView() {
        // Ends this view's state and action subscriptions, so none reaches the view after it is
        // destroyed.
        viewDisposables.clear()
        super.onDestroyView()
    }

    open fun setupView() {}

    open fun onViewStateUpdate(state: VS) {}

    open fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> navigateByKey(action.key, action.payload)
            is NavigationAction.DisplayScreen -> navigateByKey(action.destination, action.payload)
            is NavigationAction.ShowError -> showMessage(action.errorMessage)
            is NavigationAction.ShowMessage -> showMessage(action.message)
            is NavigationAction.Dismiss -> findNavController().popBackStack()
            is NavigationAction.Confirmation -> Timber.d("Confirmation %d: %s", action.code, action.data)
        }
    }

    /**
     * Goes to the current view's subject, so call it only after onViewCreated.
     */
    protected fun sendEvent(event: VE) {
        viewEvents.onNext(event)
    }

    protected fun navigateTo(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    protected fun addLifecycleObserver(observer: LifecycleObserver) {
        viewLifecycleOwner.lifecycle.addObserver(observer)
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * A key names a screen of the graph, a system action (call, share, a web page) or "previous";
     * a key naming a screen the app does not have is logged and ignored.
     */
    private fun navigateByKey(key: String, payload: Any?) {
        // Only the map lookup is lowercased; the checks below compare the key as given, so
        // "Packages" opens R.id.packagesFragment but "Share" skips the share branch.
        val destination = destinations[key.lowercase()]
        when {
            // "previous" is tested before the map, so it pops the back stack even if some map held
            // that key.
            key == "previous" -> findNavController().popBackStack()
            destination != null -> findNavController().navigate(destination, payloadArguments(payload))
            // Any key starting with "call" dials the payload: payload "123" gives "tel:123", and a
            // null payload gives "tel:".
            key.startsWith("call") -> startIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${payload ?: ""}")))
            key == "share" -> startIntent(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, payload.toString()), null)
            )
            // Reached only by keys matching nothing above, when the payload is a String starting
            // with "http".
            payload is String && payload.startsWith("http") -> startIntent(Intent(Intent.ACTION_VIEW, Uri.parse(payload)))
            else -> Timber.w("No screen for navigation key %s", key)
        }
    }

    /** The payload goes to the next screen as its "payload" argument when a bundle can hold it. */
    private fun payloadArguments(payload: Any?): Bundle = Bundle().apply {
        // Parcelable wins for a value that is both; a String counts as Serializable; null and
        // other types leave the bundle empty.
        when (payload) {
            is Parcelable -> putParcelable("payload", payload)
            is Serializable -> putSerializable("payload", payload)
        }
    }

    private fun startIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e)
        }
    }

    /**
     * Joined with +, so on a duplicate key the later map wins, videoPurchaseDestinations over all
     * others; built once, on first use of the companion.
     */
    private companion object {
        /** Navigation keys of the screens this build has, by their nav graph destination. */
        val destinations = startDestinations + authDestinations + accountDestinations + billingDestinations +
            bookingDestinations + videoDestinations + videoPurchaseDestinations
    }
}
