// Stand-in for UMeng's share SDK (a sign-in service): the platforms.
package com.umeng.socialize.bean

/**
 * Only WEIXIN here; UMeng's enum lists many platforms.
 */
enum class SHARE_MEDIA { WEIXIN }
