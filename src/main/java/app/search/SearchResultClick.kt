/*
 * Click handler that passes its search result to the search view model's fetchPlace each time it
 * runs.
 */
package app.search

import android.content.Context
import app.map.compose.PlaceSearchViewModel
import app.map.compose.SearchResult

/** Click on a search result: looks its place up. */
class SearchResultClick(
  private val viewModel: PlaceSearchViewModel,
  private val result: SearchResult,
  @Suppress("unused") private val context: Context,
) : () -> Unit {
  override fun invoke() {
    viewModel.fetchPlace(result)
  }
}
