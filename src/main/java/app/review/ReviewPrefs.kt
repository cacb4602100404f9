package app.review

import android.content.Context
import app.datastore.DataStoreFactory

/**
 * Values are stored under this name, so renaming it starts an empty store.
 */
val Context.reviewDataStore by DataStoreFactory.preferencesDataStore("smart_review_prefs")
