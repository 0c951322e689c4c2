/*
 * Stand-in for com.keetoo.core.markers.DarkThemeFragment (not served here): a marker interface for
 * screens drawn on a dark theme; it declares nothing.
 */
package com.keetoo.core.markers

interface DarkThemeFragment
