package com.alvotia.http

const val IS_DEV = false

const val APP_DEVELOPER_URL = "http://dev.example/"

const val APP_BASE_URL = "https://app.example/"

/**
 * Every page URL below is built from this, so flipping IS_DEV switches them all. The system
 * property BASE_URL overrides it.
 */
val BASE_URL = System.getProperty("BASE_URL") ?: if (IS_DEV) APP_DEVELOPER_URL else APP_BASE_URL

val ABOUT_US = BASE_URL + "index.php?g=portal&m=page&a=index&id=86"

val USER_AGREEMENT = BASE_URL + "index.php?g=portal&m=page&a=index&id=82"

val PRIVACY = BASE_URL + "index.php?g=portal&m=page&a=index&id=83"

val RELEASE_RULE = BASE_URL + "index.php?g=portal&m=page&a=index&id=84"

val USER__RULE = BASE_URL + "index.php?g=portal&m=page&a=index&id=85"

val INVITE_RULE = BASE_URL + "index.php?g=portal&m=page&a=index&id=79"
