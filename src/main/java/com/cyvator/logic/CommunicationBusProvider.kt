package com.cyvator.logic

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The one app-wide event bus: every posted [AppEvent] goes to every current subscriber. */
class CommunicationBusProvider {
    private val bus: Subject<AppEvent> = PublishSubject.create<AppEvent>().toSerialized()

    fun events(): Observable<AppEvent> = bus.hide()

    fun getResultsEvents(): Observable<ResultEvent> = events().ofType(ResultEvent::class.java)

    fun post(event: AppEvent) = bus.onNext(event)
}
