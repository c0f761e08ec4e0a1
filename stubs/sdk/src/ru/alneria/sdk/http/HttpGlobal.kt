// Stand-in for the SDK engine's missing HTTP entry point (downloads through the engine's HTTP client).
package ru.alneria.sdk.http

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future

object HttpGlobal {
    @JvmStatic
    external fun `$downloadData`(context: Context, url: String): Future<ByteArray>
}
