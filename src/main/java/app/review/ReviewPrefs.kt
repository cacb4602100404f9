/*
 * Adds a Context property giving one preferences DataStore, stored under the given name.
 */
package app.review

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.reviewDataStore by preferencesDataStore("smart_review_prefs")
