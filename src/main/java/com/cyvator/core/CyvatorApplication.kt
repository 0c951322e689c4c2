/*
 * Sets up app-wide state when the process starts. It stores a static instance, plants a Timber
 * debug tree if none is planted, and builds the ApplicationComponent with the backend URL from
 * resources.
 */
package com.cyvator.core

import android.app.Application
import com.cyvator.core.dagger.ApplicationComponent
import com.therowhouse.R
import timber.log.Timber

class CyvatorApplication : Application() {

    lateinit var appComponent: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so reading it before onCreate has run throws.
        instance = this
        // The count check keeps a second tree from being planted when one already exists.
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
        appComponent = ApplicationComponent(this, getString(R.string.backend_url))
    }

    companion object {
        lateinit var instance: CyvatorApplication
    }
}
