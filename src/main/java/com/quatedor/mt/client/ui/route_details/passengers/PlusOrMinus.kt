/*
 * Distinguishes the two counter buttons, one adding and one removing.
 */
package com.quatedor.mt.client.ui.route_details.passengers

enum class PlusOrMinus {
    PLUS, MINUS
}
