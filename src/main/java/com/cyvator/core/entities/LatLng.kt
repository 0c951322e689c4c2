/*
 * A latitude–longitude pair; being Serializable, payloadArguments can pass it to another screen.
 */
package com.cyvator.core.entities

import java.io.Serializable

data class LatLng(val latitude: Double, val longitude: Double) : Serializable
