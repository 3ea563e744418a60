/*
 * Gson shapes of the package amounts and recharge maximum.
 */
package com.elravo.user.bean

class MoneyPacBean(val list: List<Int>)

class RechargeConfigBean(val cash_price_max: String)
