/*
 * Keeps the saved places as one PlaceList protobuf in a DataStore file named places.pb. The store
 * is reached through a Context extension, so every repository shares one store. Reads take the
 * first emitted snapshot. add, update and remove each replace the whole list inside updateData,
 * which runs the writes one at a time. update and remove find the place by id and return the list
 * unchanged when no place matches.
 */
package app.repository

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.antonnikitin.solunarforecast.Place
import com.antonnikitin.solunarforecast.PlaceList
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.first

/**
 * A stream that is not valid protobuf becomes CorruptionException, the type DataStore expects for
 * unreadable data.
 */
private object PlaceListSerializer : Serializer<PlaceList> {
  override val defaultValue: PlaceList = PlaceList.getDefaultInstance()

  override suspend fun readFrom(input: InputStream): PlaceList =
    try {
      PlaceList.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
      throw CorruptionException("Cannot read the places.", e)
    }

  override suspend fun writeTo(t: PlaceList, output: OutputStream) = t.writeTo(output)
}

private val Context.placesDataStore: DataStore<PlaceList> by dataStore("places.pb", PlaceListSerializer)

/** The saved places, kept in a proto DataStore. */
class PlaceRepository(context: Context) {
  private val store = context.applicationContext.placesDataStore

  suspend fun getAll(): List<Place> = store.data.first().placesList

  suspend fun getPlaces(): List<Place> = getAll()

  suspend fun add(place: Place) {
    store.updateData { list ->
      // Protobuf messages are immutable, so the stored list is left unchanged. The place is
      // appended to a copy, and that copy is stored.
      val builder = list.toBuilder()
      builder.addPlaces(place)
      builder.build()
    }
  }

  suspend fun update(id: String, name: String, description: String) {
    store.updateData { list ->
      val index = list.placesList.indexOfFirst { it.id == id }
      if (index < 0) list
      else list.toBuilder().setPlaces(index, list.getPlaces(index).toBuilder().setName(name).setDesc(description)).build()
    }
  }

  suspend fun remove(id: String) {
    store.updateData { list ->
      val index = list.placesList.indexOfFirst { it.id == id }
      if (index < 0) list else list.toBuilder().removePlaces(index).build()
    }
  }
}
