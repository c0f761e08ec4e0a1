package com.quatedor.mt.client.domen.model

/**
 * Rating options parsed from JSON: the keys are the JSON names.
 */
data class FeedbackOptions(
    val negative_options: List<HashMap<String, String>>,
    val positive_options: List<HashMap<String, String>>
)
