package com.cyvator.core.extensions

/**
 * A copy of this map whose value at [key] is replaced by [update] of the current one; a key the
 * map does not hold throws NoSuchElementException.
 */
fun <K, V> Map<K, V>.updateMapValue(key: K, update: (V) -> V): Map<K, V> =
    toMutableMap().apply { put(key, update(getValue(key))) }
