package com.cyvator.core.entities

/** A value that may be absent, for Rx streams (which cannot carry null). */
data class Optional<T>(val value: T? = null)
