/*
 * Distinguishes standard orders from prebooked ones; it declares no properties or behavior.
 */
package com.quatedor.mt.client.util

enum class ORDER_TYPE(){
    ORDER_STANDART, ORDER_PREBOOK
}
