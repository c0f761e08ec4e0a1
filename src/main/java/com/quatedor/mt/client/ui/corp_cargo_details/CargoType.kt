/*
 * Holds one cargo type's display text and counts; DOCUMENT_CARGO_TYPE names the document type
 * value.
 */
package com.quatedor.mt.client.ui.corp_cargo_details

data class CargoType(
    val title: String? = "", val type: String? = "", val description: String? = "",
    val cargoesCount: Int = 0, val documentsCount: Int = 0
) {
    companion object {

        const val DOCUMENT_CARGO_TYPE = "DOCUMENT"
    }
}
