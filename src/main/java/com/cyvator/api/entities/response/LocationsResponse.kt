/*
 * The list of studios, which is empty when the response has none.
 */
package com.cyvator.api.entities.response

import com.cyvator.api.entities.Studio

data class LocationsResponse(val studios: List<Studio> = emptyList())
