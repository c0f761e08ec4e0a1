/*
 * Formats raw strings for display: costs get space-separated thousands groups and a dot decimal
 * point, and phone numbers are cut at fixed positions into brackets and dashes.
 */
package com.quatedor.mt.client.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class StringUtils {
    companion object {
        fun formatCost(plainCost: String): String {
            val pattern = if (plainCost.toIntOrNull() == null) "###,###,###.##" else "###,###,###"

            val symbols = DecimalFormatSymbols(Locale.getDefault())
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ' '

            val formatter = DecimalFormat(pattern, symbols)
            return formatter.format(plainCost.toDouble())
        }

        fun formatPhoneNumber(plainPhoneNumber: String?): String? {
            if (plainPhoneNumber == null) return null

            var formattedPhoneNumber: String? = plainPhoneNumber

            // Input too short for the substring bounds throws, is caught, and the original string
            // is returned unchanged.
            try {
                val phoneNumber = StringBuilder()

                // "+71234567890" becomes "+7 (123) 456-78-90"; the other branch uses a
                // one-character prefix, so "81234567890" gives "8 (123) 456-78-90".
                if (plainPhoneNumber.startsWith("+")) {
                    phoneNumber
                            .append(plainPhoneNumber.substring(0, 2))
                        .append(" (")
                        .append(plainPhoneNumber.substring(2, 5))
                        .append(") ")
                        .append(plainPhoneNumber.substring(5, 8))
                        .append("-")
                        .append(plainPhoneNumber.substring(8, 10))
                        .append("-")
                        .append(plainPhoneNumber.substring(10))
                } else {
                    phoneNumber
                            .append(plainPhoneNumber.substring(0, 1))
                        .append(" (")
                        .append(plainPhoneNumber.substring(1, 4))
                        .append(") ")
                        .append(plainPhoneNumber.substring(4, 7))
                        .append("-")
                        .append(plainPhoneNumber.substring(7, 9))
                        .append("-")
                        .append(plainPhoneNumber.substring(9))
                }

                formattedPhoneNumber = phoneNumber.toString()
            } catch (ignored: Exception) {
            }

            return formattedPhoneNumber
        }
    }
}
