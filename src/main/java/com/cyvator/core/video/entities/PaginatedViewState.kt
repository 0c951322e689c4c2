/*
 * Paging state: items and error for the list, and a PageState for the next page that starts at
 * page 1 with more expected.
 */
package com.cyvator.core.video.entities

data class PaginatedViewState<T>(
    var items: List<T>? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    var pagination: PageState = PageState()
)

data class PageState(
    val isLoadingNextPage: Boolean = false,
    val nextPageError: String? = null,
    val hasNextPage: Boolean = true,
    val page: Int = 1
)
