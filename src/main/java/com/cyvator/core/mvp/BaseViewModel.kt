/*
 * Holds a view's state and sends it to observers, and carries navigation actions and view events
 * between the view and the ViewModel. View events are subscribed on ON_RESUME and dropped on
 * ON_DESTROY, while disposables bound with bindToLifecycle last until onCleared.
 */
package com.cyvator.core.mvp

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.cyvator.core.util.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.UnicastSubject

abstract class BaseViewModel<VS, VE>(
  initialState: VS,
  val schedulersProvider: SchedulersProvider
) : ViewModel(), LifecycleObserver {

  private val tag: String = javaClass.name

  var viewEventsStream: Observable<VE>? = null
  private var subscribedToViewEvents = false

  /**
   * A BehaviorSubject replays the latest state to each new subscriber, so a re-attached view gets
   * the current state at once.
   */
  private val viewStatePublisher: BehaviorSubject<VS> = BehaviorSubject.createDefault(initialState)

  /**
   * A UnicastSubject allows a single observer and buffers actions sent before that observer
   * subscribes.
   */
  private var navigationActionsPublisher: UnicastSubject<NavigationAction> = UnicastSubject.create()

  var currentState: VS = initialState
    internal set(state) {
      field = state
      // A null state is stored but not emitted.
      state?.let { viewStatePublisher.onNext(it) }
    }

  private var compositeDisposable = CompositeDisposable()
  private var viewLifecycleCompositeDisposable = CompositeDisposable()

  open fun getViewStateObservable(): Observable<VS> = viewStatePublisher

  /**
   * When the observer disposes, the subject is replaced so the next view can subscribe again.
   */
  open fun getNavigationActionsObservable(): Observable<NavigationAction> = navigationActionsPublisher
    .doOnDispose { navigationActionsPublisher = UnicastSubject.create() }

  override fun onCleared() {
    // Only lifecycle-bound disposables are cleared here; view subscriptions are cleared in
    // onViewInactive.
    compositeDisposable.clear()
  }

  /**
   * Could be called from ViewModels of subclasses to provide communication to Activity/Fragment
   */
  protected fun onNavigationAction(action: NavigationAction) {
    navigationActionsPublisher.onNext(action)
  }

  protected fun Disposable.bindToLifecycle(): Disposable {
    compositeDisposable.add(this)
    return this
  }

  private fun Disposable.bindToViewLifecycle(): Disposable {
    viewLifecycleCompositeDisposable.add(this)
    return this
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onViewInactive() {
    viewLifecycleCompositeDisposable.clear()
    // Resetting the flag lets the next ON_RESUME subscribe again.
    subscribedToViewEvents = false
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onViewActive() {
    // The flag stops repeated ON_RESUME events from creating duplicate subscriptions.
    if (!subscribedToViewEvents) {
      subscribeToViewEvents()
    }
  }

  private fun subscribeToViewEvents() {
    // If no stream is set, the flag stays false, so a later resume retries.
    viewEventsStream?.let {
      subscribedToViewEvents = true
      it
        .subscribeOn(schedulersProvider.scheduler())
        .observeOn(schedulersProvider.scheduler())
        .subscribe(
          { onViewEvent(it) },
          {
            Log.e(tag, it.toString())
              it.printStackTrace()

          }
        )
        .bindToViewLifecycle()
    }
  }

  open fun onViewEvent(event: VE) {
  }

}
