/*
 * Waits briefly, runs the search, and publishes the results only if the query is still current.
 */
package app.meeting.ui

import kotlinx.coroutines.delay

internal suspend fun searchRunner(viewModel: MainViewModel, query: String) {
    delay(250)
    val answer = runCatching {
        viewModel.lanrotroApp.api.search(query, 20, 0)
    }.getOrNull()
    // A failed search still clears the busy flag but leaves the results null.
    if (viewModel.searchQuery.trim() == query) {
        viewModel.isSearching = false
        viewModel.searchResults = answer?.meetings
    }
}
