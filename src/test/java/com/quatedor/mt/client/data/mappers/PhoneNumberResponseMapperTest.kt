/*
 * Checks that the phone-number answer mapper copies code, phone, new-user flag and verification
 * type, and falls back to "", false and "SMS" when the answer has no data.
 */
package com.quatedor.mt.client.data.mappers

import com.google.gson.Gson
import com.quatedor.mt.client.data.model.response.PostPhoneNumberResponseDTO
import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneNumberResponseMapperTest {
    /**
     * Parses the JSON into the DTO with Gson, then runs the mapper on it.
     */
    private fun map(json: String) =
        PhoneNumberResponseDTOtoPhoneNumberResponse()(Gson().fromJson(json, PostPhoneNumberResponseDTO::class.java))

    @Test
    fun mapsTheServerAnswerAndDefaultsWhenDataIsMissing() {
        val full = map("""{"success":true,"data":{"code":"1234","phone":"79000000000","is_new_user":true,"verification_type":"CALL","token":"t"}}""")
        assertEquals("1234", full.code)
        assertEquals("79000000000", full.phone)
        assertEquals(true, full.isNewUser)
        assertEquals("CALL", full.verificationType)
        // A failed answer without a data object, so every field falls back to its default.
        val empty = map("""{"success":false,"error_reason":"PhoneBanned"}""")
        assertEquals("", empty.code)
        assertEquals(false, empty.isNewUser)
        assertEquals("SMS", empty.verificationType)
    }
}
