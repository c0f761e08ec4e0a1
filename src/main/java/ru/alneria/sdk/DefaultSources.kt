package ru.alneria.sdk

import ru.alneria.sdk.map.DgisSource
import ru.alneria.sdk.map.Source

/**
 * Набор источников 2GIS для начального создания карты.
 */
fun createDefaultSources(context: Context): List<Source> {
  // Returns the online source first, then the offline one, both for the same context.
  return listOf(
      DgisSource.createOnlineDgisSource(context),
      DgisSource.createOfflineDgisSource(context)
  )
}
