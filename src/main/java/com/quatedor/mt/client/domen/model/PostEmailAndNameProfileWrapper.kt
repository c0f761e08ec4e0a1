/*
 * Email and name for a profile update; either may be null.
 */
package com.quatedor.mt.client.domen.model

data class PostEmailAndNameProfileWrapper(
    val email: String?,
    val name: String?
)
