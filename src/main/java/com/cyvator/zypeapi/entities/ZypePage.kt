/*
 * One page of list results, plus the page's position among all pages.
 */
package com.cyvator.zypeapi.entities

data class ZypePage<T>(val response: List<T>, val pagination: ZypePagination)

data class ZypePagination(val current: Int, val next: Int?, val pages: Int)
