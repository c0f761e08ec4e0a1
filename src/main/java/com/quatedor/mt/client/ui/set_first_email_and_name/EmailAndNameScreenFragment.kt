package com.quatedor.mt.client.ui.set_first_email_and_name

/**
 * These three values must stay distinct, or one bundle entry overwrites another.
 */
private const val USER_EMAIL_BUNDLE_KEY = "user_mail"
private const val IS_EDIT_PROFILE_BUNDLE_KEY = "USER_EMAIL_BUNDLE_KEY"
private const val USER_NAME_BUNDLE_KEY = "USER_NAME_BUNDLE_KEY"
