/*
 * Two kinds of corporate account: taxi and cargo.
 */
package com.quatedor.mt.client.util

enum class CorpType {
    CORP_TAXI, CORP_CARGO
}
