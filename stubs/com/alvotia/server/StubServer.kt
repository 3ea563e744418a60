package com.alvotia.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicLong

// Stand-in for the app's backend (BASE_URL): configs, money packages and orders, on 127.0.0.1.
object StubServer {
    private val CASH_PRICE_MAX = BigDecimal(5000)
    private val orders = AtomicLong()

    @JvmStatic
    fun start(): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/") { exchange ->
            val body = runCatching { answer(exchange) }.getOrElse { error(it.toString()) }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/"
    }

    private fun answer(exchange: HttpExchange): String {
        val path = exchange.requestURI.path
        when (path) {
            "/api/config" -> return ok("""{"pay_type":[{"alias":"aliapp"},{"alias":"wxapp"}]}""")
            "/api/recharge/config" -> return ok("""{"cash_price_max":"$CASH_PRICE_MAX"}""")
            "/api/recharge/packages" -> return ok("""{"list":[50,100,200,500]}""")
        }
        val money = BigDecimal(String(exchange.requestBody.readAllBytes()).removePrefix("money=").ifEmpty { "0" })
        val orderNo = "${System.currentTimeMillis()}${orders.incrementAndGet()}"
        return when {
            money.signum() <= 0 -> error("充值金额必须大于0")
            path.endsWith("/wx") -> wxOrder(orderNo)
            money > CASH_PRICE_MAX -> error("支付宝充值单笔最高${CASH_PRICE_MAX}元")
            path.endsWith("/ali") -> ok("""{"pay_package":"out_trade_no=$orderNo&total_amount=$money"}""")
            else -> error("no such API: $path")
        }
    }

    // WeChat pay's sign: MD5, in upper case, of the fields sorted by name and then the merchant key.
    private fun wxOrder(orderNo: String): String {
        val fields = sortedMapOf(
            "appid" to "YOUR_WX_APP_ID", "partnerid" to "1900000109", "prepayid" to "wx$orderNo", "package" to "Sign=WXPay",
            "noncestr" to java.lang.Long.toHexString(Math.random().toRawBits()), "timestamp" to "${System.currentTimeMillis() / 1000}"
        )
        val md5 = MessageDigest.getInstance("MD5").digest((fields.map { "${it.key}=${it.value}" }.joinToString("&") + "&key=stub-key").toByteArray())
        fields["sign"] = "%032X".format(BigInteger(1, md5))
        return ok(fields.map { "\"${it.key}\":\"${it.value}\"" }.joinToString(",", "{", "}"))
    }

    private fun ok(data: String) = """{"code":1,"msg":"ok","data":$data}"""

    private fun error(msg: String) = """{"code":0,"msg":"$msg"}"""
}
