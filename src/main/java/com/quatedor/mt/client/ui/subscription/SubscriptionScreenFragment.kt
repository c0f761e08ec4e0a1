package com.quatedor.mt.client.ui.subscription

/**
 * This is the key for a total count. Changing the string breaks any lookups made under the old
 * key.
 */
const val TOTAL_COUNT_KEY = "TOTAL_COUNT_KEY"
