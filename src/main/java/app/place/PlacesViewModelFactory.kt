/*
 * Lets the lifecycle library build PlacesViewModel with a repository. It passes the application
 * context, so the model never keeps the context it was given.
 */
package app.place

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.PlaceRepository

class PlacesViewModelFactory(private val context: Context, private val repository: PlaceRepository) :
  ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Any other class fails here with IllegalArgumentException.
    require(modelClass.isAssignableFrom(PlacesViewModel::class.java)) { "Unknown ViewModel class" }
    return PlacesViewModel(context.applicationContext, repository) as T
  }
}
