package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Moshi's reflective adapters for Kotlin classes: every model is @JsonClass(generateAdapter = false). */
object AdapterFactory : JsonAdapter.Factory by KotlinJsonAdapterFactory()
