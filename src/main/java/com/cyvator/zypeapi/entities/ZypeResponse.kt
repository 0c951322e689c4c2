/*
 * Envelope that holds a single object under the JSON key "response".
 */
package com.cyvator.zypeapi.entities

data class ZypeResponse<T>(val response: T)
