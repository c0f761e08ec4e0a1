/*
 * Contract for converting a data-layer DTO into its domain model.
 */
package com.quatedor.mt.client.data

interface Mapper<DTO, Domain> {
    fun dtoToDomen(dto: DTO) : Domain
}
