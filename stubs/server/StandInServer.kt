package server

import androidx.core.app.proto.AccountDel.AccountDelReq
import androidx.core.app.proto.AccountDel.AccountDelResp
import androidx.core.app.proto.AdSetting.GetAdStrategyRequest
import androidx.core.app.proto.AdSetting.GetAdStrategyResponse
import androidx.core.app.proto.Common.CommonParams
import androidx.core.app.proto.El.GetEcpmLevelReq
import androidx.core.app.proto.El.GetEcpmLevelResp
import androidx.core.app.proto.FirstTask.GetFirstTaskStatusReq
import androidx.core.app.proto.FirstTask.GetFirstTaskStatusResp
import androidx.core.app.proto.GetAppCfg.GetAppCfgRequest
import androidx.core.app.proto.GetAppCfg.GetAppCfgResponse
import androidx.core.app.proto.GetMarketingRisk.GetMarketingReq
import androidx.core.app.proto.GetMarketingRisk.GetMarketingResp
import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.Load.LoadReq
import androidx.core.app.proto.Load.LoadResp
import androidx.core.app.proto.PrePay.PrePayReq
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.RewardAdReportDot.TaskReportDotRequest
import androidx.core.app.proto.RewardAmount.RewardAmountResponse
import androidx.core.app.proto.RewardAmount.TaskReportRequest
import androidx.core.app.proto.RewardAmountPre.TaskReportPreRequest
import androidx.core.app.proto.UserLogin.UserLoginReq
import androidx.core.app.proto.UserVipInfo.UserVipInfoReq
import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import app.json.ApiResponse
import app.json.Timestamp
import app.json.apiResponseToJson
import com.google.okhtp3ex.Entry
import com.google.protobuf.Any
import com.google.protobuf.Descriptors
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.google.protobuf.UnknownFieldSet
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the app's own server (not available): an HTTP server on loopback that answers
 * the app's protobuf requests by doing their work on the accounts it keeps in memory.
 *
 * Api paths and header names are hidden strings, so every request comes to the same address:
 * a GET asks for the server time (answered as the JSON the app reads); a POST carries one request
 * message, told apart by the field number of its `common` field, which is its own in the schema.
 * Every POST is answered with a CommonResponse: code 200 and the answer message packed in `data`,
 * or an error code and message.
 *
 * A device (the common params' ldid) has one account, a guest until a login binds it to the
 * openid that the login code names (no WeChat here to exchange it). An account keeps its coins,
 * the ad prices it reported, its withdrawals, its VIP state and whether it was rewarded yet.
 */
object StandInServer {
    const val CODE_OK = 200
    const val CODE_BAD_REQUEST = 400
    const val CODE_NOT_LOGGED_IN = 401
    const val CODE_NOT_ENOUGH_COINS = 402
    const val CODE_NOT_FOUND = 404

    // Withdrawal record states as the app shows them
    private const val WITHDRAWAL_PAID = 1
    private const val WITHDRAWAL_REFUSED = 2

    private var http: HttpServer? = null

    /**
     * Starts a server with no accounts, which hands out [adStrategy] and [appConfig]
     * (encrypted with the signing SDK's key, as the app reads them); returns its URL.
     */
    @JvmStatic
    @Synchronized
    fun start(adStrategy: String? = null, appConfig: String? = null): String {
        stop()
        val service = Service(adStrategy, appConfig)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> service.handle(exchange) }
        server.start()
        http = server
        return "http://${server.address.address.hostAddress}:${server.address.port}/"
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        http?.stop(0)
        http = null
    }

    private class Account {
        var openid = ""
        var coins = 0L
        var rewarded = false
        var vipType = 0
        var vipExpire = 0L
        val prices = mutableListOf<Long>()
        val withdrawals = mutableListOf<WithdrawalRecord>()
    }

    private class Service(private val adStrategy: String?, private val appConfig: String?) {
        private val devices = HashMap<String, Account>()
        private val users = HashMap<String, Account>()

        private val routes: Map<Int, (ByteArray) -> CommonResponse> = mapOf(
            commonNumber(UserLoginReq.getDescriptor()) to { b -> login(UserLoginReq.parseFrom(b)) },
            commonNumber(GetUserInfoReq.getDescriptor()) to { b -> userInfo(GetUserInfoReq.parseFrom(b)) },
            commonNumber(LoadReq.getDescriptor()) to { b -> load(LoadReq.parseFrom(b)) },
            commonNumber(GetMarketingReq.getDescriptor()) to { b -> marketingRisk(GetMarketingReq.parseFrom(b)) },
            commonNumber(GetEcpmLevelReq.getDescriptor()) to { b -> ecpmLevel(GetEcpmLevelReq.parseFrom(b)) },
            commonNumber(UserVipInfoReq.getDescriptor()) to { b -> vipInfo(UserVipInfoReq.parseFrom(b)) },
            commonNumber(AccountDelReq.getDescriptor()) to { b -> deleteAccount(AccountDelReq.parseFrom(b)) },
            commonNumber(GetFirstTaskStatusReq.getDescriptor()) to { b -> firstTask(GetFirstTaskStatusReq.parseFrom(b)) },
            commonNumber(GetAdStrategyRequest.getDescriptor()) to { _ -> adStrategy() },
            commonNumber(GetAppCfgRequest.getDescriptor()) to { _ -> appConfig() },
            commonNumber(WithdrawalRecordReq.getDescriptor()) to { b -> withdrawals(WithdrawalRecordReq.parseFrom(b)) },
            commonNumber(PrePayReq.getDescriptor()) to { b -> withdraw(PrePayReq.parseFrom(b)) },
            commonNumber(TaskReportRequest.getDescriptor()) to { b -> reward(TaskReportRequest.parseFrom(b)) },
            commonNumber(TaskReportPreRequest.getDescriptor()) to { b -> rewardQuote(TaskReportPreRequest.parseFrom(b)) },
            commonNumber(TaskReportDotRequest.getDescriptor()) to { b -> adAction(TaskReportDotRequest.parseFrom(b)) },
        )

        // Requests come one at a time: the server's dispatcher thread runs this
        fun handle(exchange: HttpExchange) {
            try {
                val body = exchange.requestBody.readBytes()
                if (exchange.requestMethod == "GET") {
                    val now = ApiResponse(CODE_OK, "", Timestamp(System.currentTimeMillis() / 1000))
                    send(exchange, 200, "application/json", now.apiResponseToJson().toString().toByteArray())
                    return
                }
                var name = "an unknown request"
                val answer = try {
                    UnknownFieldSet.parseFrom(body).asMap().keys.firstOrNull { it in routes }
                        ?.let { name = names.getValue(it); routes.getValue(it)(body) }
                } catch (e: InvalidProtocolBufferException) {
                    null
                }
                // the run's log shows each request the server answers
                println("stand-in server: $name -> ${answer?.code ?: 400}")
                if (answer == null) {
                    send(exchange, 400, "text/plain", ByteArray(0))
                    return
                }
                send(exchange, 200, "application/x-protobuf", answer.toByteArray())
            } finally {
                exchange.close()
            }
        }

        private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.write(body)
        }

        private fun login(req: UserLoginReq): CommonResponse {
            if (req.code.isEmpty()) return fail(CODE_BAD_REQUEST, "no login code")
            val openid = openidOf(req.platform, req.code)
            val account = users[openid] ?: guestOf(req.common).let { if (it.openid.isEmpty()) it else Account() }
            account.openid = openid
            users[openid] = account
            devices[deviceOf(req.common)] = account
            return ok(userInfoOf(account))
        }

        private fun userInfo(req: GetUserInfoReq): CommonResponse {
            val account = find(req.common, req.openid) ?: return fail(CODE_NOT_LOGGED_IN, "not logged in")
            return ok(userInfoOf(account))
        }

        private fun load(req: LoadReq): CommonResponse {
            val account = guestOf(req.common)
            if (req.ecpm > 0) account.prices.add(req.ecpm.toLong())
            return ok(LoadResp.newBuilder().setLogined(if (account.openid.isEmpty()) 0 else 1).build())
        }

        // A user this server registered and still keeps is no marketing risk
        private fun marketingRisk(req: GetMarketingReq): CommonResponse {
            find(req.common, req.openid) ?: return fail(CODE_NOT_FOUND, "unknown user")
            return ok(GetMarketingResp.getDefaultInstance())
        }

        private fun ecpmLevel(req: GetEcpmLevelReq): CommonResponse {
            val account = (if (req.openid.isEmpty()) guestOf(req.common) else users[req.openid])
                ?: return fail(CODE_NOT_FOUND, "unknown user")
            if (req.pr > 0) account.prices.add(req.pr.toLong())
            return ok(GetEcpmLevelResp.newBuilder().setLevel(levelOf(account.prices)).build())
        }

        private fun vipInfo(req: UserVipInfoReq): CommonResponse {
            val account = devices[deviceOf(req.common)]
            return ok(
                UserVipInfoResp.newBuilder()
                    .setUserType(account?.vipType ?: 0)
                    .setExpireTime(account?.vipExpire ?: 0L)
                    .build()
            )
        }

        private fun deleteAccount(req: AccountDelReq): CommonResponse {
            val account = find(req.common, req.openid) ?: return fail(CODE_NOT_FOUND, "unknown user")
            users.remove(account.openid)
            devices.values.removeAll { it === account }
            return ok(AccountDelResp.getDefaultInstance())
        }

        // 1 while the device's account has not been rewarded yet (its first task is open)
        private fun firstTask(req: GetFirstTaskStatusReq): CommonResponse {
            val rewarded = devices[deviceOf(req.common)]?.rewarded ?: false
            return ok(GetFirstTaskStatusResp.newBuilder().setStatus(if (rewarded) 0 else 1).build())
        }

        private fun adStrategy(): CommonResponse {
            adStrategy ?: return fail(CODE_NOT_FOUND, "no ad strategy")
            return ok(GetAdStrategyResponse.newBuilder().setStrategy(encrypt(adStrategy)).build())
        }

        private fun appConfig(): CommonResponse {
            appConfig ?: return fail(CODE_NOT_FOUND, "no app config")
            return ok(GetAppCfgResponse.newBuilder().setContent(encrypt(appConfig)).build())
        }

        // Newest first; pages count from 1, a page size of 0 means all
        private fun withdrawals(req: WithdrawalRecordReq): CommonResponse {
            val account = find(req.common, req.openid) ?: return fail(CODE_NOT_LOGGED_IN, "not logged in")
            val all = account.withdrawals.asReversed()
            val page = if (req.pageSize > 0) {
                all.drop((maxOf(req.pageNum, 1) - 1) * req.pageSize).take(req.pageSize)
            } else {
                all
            }
            return ok(WithdrawalRecordResp.newBuilder().addAllList(page).build())
        }

        // Paid at once when the coins cover it (there is no payment service behind this server)
        private fun withdraw(req: PrePayReq): CommonResponse {
            val account = find(req.common, req.openid)
            if (account == null || account.openid.isEmpty()) return fail(CODE_NOT_LOGGED_IN, "not logged in")
            if (req.goldAmount <= 0) return fail(CODE_BAD_REQUEST, "no amount")
            val paid = account.coins >= req.goldAmount
            if (paid) account.coins -= req.goldAmount
            account.withdrawals.add(
                WithdrawalRecord.newBuilder()
                    .setAmount(req.amount.toLong())
                    .setTime(System.currentTimeMillis() / 1000)
                    .setStatus(if (paid) WITHDRAWAL_PAID else WITHDRAWAL_REFUSED)
                    .build()
            )
            return if (paid) ok(null) else fail(CODE_NOT_ENOUGH_COINS, "not enough coins")
        }

        private fun reward(req: TaskReportRequest): CommonResponse {
            val account = (if (req.openId.isEmpty()) guestOf(req.common) else users[req.openId])
                ?: return fail(CODE_NOT_FOUND, "unknown user")
            val amount = rewardFor(req.pr)
            account.coins += amount
            account.rewarded = true
            if (req.pr > 0) account.prices.add(req.pr)
            return ok(rewardAnswer(amount))
        }

        // What the reward for this ad will be; nothing is credited yet
        private fun rewardQuote(req: TaskReportPreRequest): CommonResponse = ok(rewardAnswer(rewardFor(req.pr)))

        private fun adAction(req: TaskReportDotRequest): CommonResponse {
            if (req.pr > 0) guestOf(req.common).prices.add(req.pr)
            return ok(null)
        }

        private fun find(common: CommonParams, openid: String): Account? =
            if (openid.isEmpty()) devices[deviceOf(common)]?.takeIf { it.openid.isNotEmpty() } else users[openid]

        private fun guestOf(common: CommonParams): Account = devices.getOrPut(deviceOf(common)) { Account() }

        private fun deviceOf(common: CommonParams): String = common.ldid

        private fun userInfoOf(account: Account): GetUserInfoResp =
            GetUserInfoResp.newBuilder().setOpenid(account.openid).build()
    }

    // message name by the field number of its `common`
    private val names = HashMap<Int, String>()

    private fun commonNumber(type: Descriptors.Descriptor): Int =
        type.findFieldByName("common").number.also { names[it] = type.name }

    // The login code stands for the account it was issued for
    private fun openidOf(platform: Int, code: String): String =
        MessageDigest.getInstance("SHA-256").digest("$platform:$code".toByteArray())
            .joinToString("") { "%02x".format(it) }.take(28)

    // One ad's share of its eCPM price
    private fun rewardFor(price: Long): Long = price / 1000

    private fun rewardAnswer(amount: Long): RewardAmountResponse =
        RewardAmountResponse.newBuilder()
            .addRd(RewardAmountResponse.Reward.newBuilder().setAmount(amount))
            .build()

    // The app's own levels for an eCPM price (AccountManager.computeEcpmLevel), on the average price
    private fun levelOf(prices: List<Long>): Int {
        val price = if (prices.isEmpty()) 0L else prices.sum() / prices.size
        return when {
            price / 10000 < 300 -> 1
            price / 10000 < 800 -> 2
            price / 10000 < 1500 -> 3
            else -> 4
        }
    }

    // Base64 of a random 16-byte IV and the AES/CBC/PKCS5Padding ciphertext, as RequestSigner.encrypt reads it
    private fun encrypt(text: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Entry.decode(), "AES"), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray()))
    }

    private fun ok(data: Message?): CommonResponse {
        val answer = CommonResponse.newBuilder().setCode(CODE_OK)
        if (data != null) answer.setData(Any.pack(data))
        return answer.build()
    }

    private fun fail(code: Int, msg: String): CommonResponse =
        CommonResponse.newBuilder().setCode(code).setMsg(msg).build()
}
