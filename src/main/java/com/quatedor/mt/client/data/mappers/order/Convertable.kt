package com.quatedor.mt.client.data.mappers.order

/**
 * A mapper from a response DTO to a domain model.
 */
interface Convertable<in I, out O> : (I) -> O
