/*
 * Runs one background job picked by an integer kind and returns its result through Callable, so an
 * executor can run it off the calling thread. Kinds 0 and 1 read and write a protobuf cache file.
 * Kind 2 queues a messaging intent and starts the app's messaging service. Kinds 3 and 4 persist
 * remote-config settings and a config cache. Kinds 5 to 7 and any other value drive the payment
 * SDK for bank registration, card registration, account query and initialization. Each branch
 * casts target and input to the types it needs, so a mismatched pair fails with
 * ClassCastException.
 */
package app.callback

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.util.Log
import app.log.Logger
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import com.google.firebase.inappmessaging.internal.Logging
import com.google.firebase.inappmessaging.internal.ProtoStorageClient
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.ServiceStarter
import com.google.firebase.messaging.WakeLockHolder
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.Parser
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import jp.cyvotec.sppay.sdk.api.account.CSPAccountQueryDetail
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayRegister
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditRegister
import jp.cyvotec.sppay.sdk.api.initialize.CSPSdkInitialize
import jp.cyvotec.sppay.sdk.constants.CSPSdkMode
import jp.cyvotec.sppay.sdk.dto.account.bankpay.CSPAccountBankPayDto
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditDto
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import jp.cyvotec.sppay.sdk.factory.CSPApiFactory
import app.common.ContextHolder

/** Runs one of several background jobs, chosen by [kind], on [target] with [input]. */
class BackgroundTask(kind: Int, target: Any?, input: Any?) : Callable<Any?> {
    /**
     * Selects the branch in call(). Kinds 0 to 7 have their own branches, and any other value, for
     * example 8 or -1, runs SDK initialization.
     */
    val kind: Int = kind
    /**
     * Cast per branch in call() or writeCacheFile() to a storage client, a Context, a config
     * object, registration info or a String.
     */
    val target: Any? = target
    /**
     * Second argument for the branch. For kind 7 it may be null, which the cast to String? allows.
     */
    val input: Any? = input

    /**
     * Serves kind 4. It locks the client's storage object so the write cannot interleave with
     * other holders of that lock. It then replaces the file under fileName with the container's
     * toString() bytes; MODE_PRIVATE truncates earlier content rather than appending. I/O errors
     * propagate to the caller.
     */
    private fun writeCacheFile() {
        target as ConfigCacheClient
        input as ConfigContainer
        synchronized(target.storageClient) {
            target.storageClient.context
                    .openFileOutput(target.storageClient.fileName, Context.MODE_PRIVATE)
                    .use {
                        input.toString().toByteArray().let(it::write)
                    }
        }
    }

    /**
     * Runs the branch for kind and returns its value. That is a parsed message or null for 0, the
     * written message for 1, an Int status for 2, null for 3 and 4, and a Map for the rest.
     * Exceptions not caught inside a branch propagate out of call().
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                target as ProtoStorageClient
                input as Parser<*>
                // Locks on the client itself, the same lock kind 1 uses, so a read never overlaps
                // a write on the same client.
                synchronized(target) {
                    try {
                        target.application.openFileInput(target.fileName).use {
                            // Returning inside use closes the stream before the value leaves the
                            // lock.
                            return input.parseFrom(it) as AbstractMessageLite<*, *>
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // A corrupt file and a missing file are both treated as an empty cache and
                        // fall through to return null. Other IOExceptions are not caught and
                        // propagate.
                        Logging.logi("Recoverable exception while reading cache: " + e.message)
                    } catch (e: FileNotFoundException) {
                        Logging.logi("Recoverable exception while reading cache: " + e.message)
                    }
                    return null
                }
            }
            1 -> {
                target as ProtoStorageClient
                input as AbstractMessageLite<*, *>
                synchronized(target) {
                    // MODE_PRIVATE overwrites the whole file, so the cache holds only the latest
                    // message.
                    target.application.openFileOutput(target.fileName, Context.MODE_PRIVATE).use {
                        input.toByteArray().let(it::write)
                    }
                    // Returns the same message it was given, so the caller can continue with the
                    // stored value.
                    return input
                }
            }
            2 -> {
                target as Context
                input as Intent
                val sharedState = FcmBroadcastProcessor.lock
                val starter = ServiceStarter.getInstance()
                // The debug line is written only when debug logging is enabled for this tag.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                // The original intent goes onto messagingEvents. The intent started below carries
                // only the action, the package and possibly a class name, none of input's extras.
                starter.messagingEvents.offer(input)
                val intent = Intent("com.google.firebase.MESSAGING_EVENT")
                // setPackage limits resolution and delivery to services in this app.
                intent.setPackage(target.getPackageName())
                var serviceClassName: String? = null
                synchronized(starter) {
                    // Once a class name has been stored in starter.firebaseMessagingServiceClassName, later calls reuse it and
                    // skip the package-manager lookup. The check and the store share the lock on
                    // starter, so concurrent calls resolve it at most once after it has been set.
                    if (starter.firebaseMessagingServiceClassName != null) {
                        serviceClassName = starter.firebaseMessagingServiceClassName
                        return@synchronized
                    }
                    // resolveService with flags 0 returns null when no service handles the action
                    // in this package, which leads to the else branch below.
                    val resolveInfo = target.getPackageManager().resolveService(intent, 0)
                    var serviceInfo: ServiceInfo? = null
                    if (resolveInfo != null) {
                        serviceInfo = resolveInfo.serviceInfo
                    }
                    if (serviceInfo != null) {
                        if (target.getPackageName() == serviceInfo.packageName) {
                            val serviceName = serviceInfo.name
                            if (serviceName != null) {
                                if (serviceName.startsWith(".")) {
                                    // A name starting with a dot is relative to the package. For
                                    // example, package com.example with name .MsgService gives
                                    // com.example.MsgService.
                                    starter.firebaseMessagingServiceClassName = target.getPackageName() + serviceInfo.name
                                } else {
                                    starter.firebaseMessagingServiceClassName = serviceInfo.name
                                }
                                serviceClassName = starter.firebaseMessagingServiceClassName
                                return@synchronized
                            }
                        }
                        // The resolved service belongs to another package or has no name, so
                        // starter.firebaseMessagingServiceClassName stays unset. The intent is sent with only the package
                        // restriction, and the next call tries to resolve the service again.
                        Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: ${serviceInfo.packageName}/${serviceInfo.name}")
                    } else {
                        Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement")
                    }
                }
                if (serviceClassName != null) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: $serviceClassName")
                    }
                    // The !! is needed because serviceClassName is a var assigned inside the
                    // synchronized lambda, so the compiler cannot smart-cast it after the null
                    // check.
                    intent.setClassName(target.getPackageName(), serviceClassName!!)
                }
                // -1 means the service was started. 404 means no matching service, 401 a
                // SecurityException and 402 an IllegalStateException.
                var result = -1
                try {
                    // With the wake-lock permission the start goes through WakeLockHolder. Without
                    // it, the plain startService path is taken and logged as possibly delayed.
                    val startedComponent: ComponentName? = if (starter.hasWakeLockPermission(target)) {
                        WakeLockHolder.startWakefulService(target, intent)
                    } else {
                        val componentName = target.startService(intent)
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
                        componentName
                    }
                    // startService and startWakefulService return null when no component matched
                    // the intent, which is reported as 404.
                    if (startedComponent == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        result = 404
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    result = 401
                } catch (e: IllegalStateException) {
                    // Android can refuse service starts from the background with
                    // IllegalStateException. Here it is turned into status 402 instead of
                    // propagating.
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    result = 402
                }
                return result
            }
            3 -> {
                target as FirebaseRemoteConfig
                input as FirebaseRemoteConfigSettings
                val metadata = target.frcMetadata
                // Both values are written in one editor under frcInfoLock, so code holding that
                // lock never sees only one of them updated. commit() writes synchronously on this
                // thread.
                synchronized(metadata.frcInfoLock) {
                    metadata.frcMetadata.edit().putLong("fetch_timeout_in_seconds", input.fetchTimeoutInSeconds)
                            .putLong("minimum_fetch_interval_in_seconds", input.minimumFetchIntervalInSeconds).commit()
                }
                return null
            }
            4 -> {
                // Delegates to writeCacheFile(), which does its own casts of target and input.
                writeCacheFile()
                return null
            }
            5 -> {
                target as PayBankRegistrationInfo
                input as CSPAccountBankPayDelegate

                val accountBankPayRegister =
                        CSPApiFactory.getApi(CSPAccountBankPayRegister::class.java)
                val dto: CSPAccountBankPayDto = accountBankPayRegister.dto
                // These three fields are copied only when non-empty, so a null or empty value
                // leaves the DTO's existing value in place. The three after them are copied as
                // they are, null included.
                if (!target.accountNum.isNullOrEmpty())
                    dto.accountNum = target.accountNum
                if (!target.branchCode.isNullOrEmpty())
                    dto.branchCode = target.branchCode
                if (!target.depositType.isNullOrEmpty())
                    dto.depositType = target.depositType
                dto.accountType = target.accountType
                dto.bankCode = target.bankCode
                dto.accountName = target.accountName

                // The bank code and the four flags go onto a fresh query-result object, which the
                // DTO carries alongside the account fields.
                val inputInfo = CSPAccountInstantInputInformationQueryResultDto()
                inputInfo.bankCode = target.bankCode

                inputInfo.accountNameFlag = target.accountNameFlag
                inputInfo.accountNumFlag = target.accountNumFlag
                inputInfo.branchCodeFlag = target.branchCodeFlag
                inputInfo.depositTypeFlag = target.depositTypeFlag

                dto.inputInformationQueryResultDto = inputInfo
                // The caller's delegate travels with the DTO into execute(), together with the
                // limit type.
                dto.delegate = input
                dto.limitType = target.limitType

                // The Boolean from execute() only picks the log message. The map below is built
                // from resultDto either way, so callers read the outcome from its result and
                // statusCode entries.
                if (accountBankPayRegister.execute()) {
                    val logger = Logger.logger
                    logger.setTag("CyvotecPitt")
                    logger.logVerbose("register bank account successfully")
                } else {
                    val logger = Logger.logger
                    logger.setTag("CyvotecPitt")
                    logger.logVerbose("register bank account failed")
                }

                // Null strings become empty strings so every key is present with a non-null
                // string. result and statusCode are put as they are.
                return mapOf(
                        kotlin.Pair("bankCode", accountBankPayRegister.resultDto.bankCode
                                ?: ""),
                        kotlin.Pair("branchCode", accountBankPayRegister.resultDto.branchCode
                                ?: ""),
                        kotlin.Pair("accountNum", accountBankPayRegister.resultDto.accountNum
                                ?: ""),
                        kotlin.Pair("depositType", accountBankPayRegister.resultDto.depositType
                                ?: ""),
                        kotlin.Pair("accountMethod", accountBankPayRegister.resultDto.accountMethod
                                ?: ""),
                        kotlin.Pair("result", accountBankPayRegister.resultDto.result),
                        kotlin.Pair("transactionId", accountBankPayRegister.resultDto.transactionId
                                ?: ""),
                        kotlin.Pair("statusCode", accountBankPayRegister.resultDto.statusCode),
                        kotlin.Pair("errorMessage", accountBankPayRegister.resultDto.errorMessage
                                ?: ""),
                        kotlin.Pair("developmentMessage", accountBankPayRegister.resultDto.developmentMessage
                                ?: ""),
                        kotlin.Pair("moreInfo", accountBankPayRegister.resultDto.moreInfo
                                ?: ""))
            }
            6 -> {
                target as PayCreditCardRegistrationInfo
                input as CSPAccountCreditDelegate

                val accountCreditRegister = CSPApiFactory.getApi(CSPAccountCreditRegister::class.java)
                val dto: CSPAccountCreditDto = accountCreditRegister.dto
                // Unlike the bank branch, every card field is copied unconditionally, so null
                // values in target reach the DTO.
                dto.accountType = target.accountType
                dto.accountNum = target.accountNum
                dto.expiryDate = target.expiryDate
                dto.cvv = target.cvv
                dto.optionalData1 = target.optionalData1
                dto.optionalData2 = target.optionalData2
                dto.setIsThreeDSecure(target.isThreeDSecure)

                dto.delegate = input
                dto.limitType = target.limitType

                // As in the bank branch, success or failure only changes the log line, not the
                // returned map.
                if (accountCreditRegister.execute()) {
                    val logger = Logger.logger
                    logger.setTag("CyvotecPitt")
                    logger.logVerbose("register credit card successfully")
                } else {
                    val logger = Logger.logger
                    logger.setTag("CyvotecPitt")
                    logger.logVerbose("register credit card failed")
                }

                // Same shape as the bank map but with card fields. limitType also falls back to an
                // empty string when null.
                return mapOf(
                        kotlin.Pair("accountNum", accountCreditRegister.resultDto.accountNum
                                ?: ""),
                        kotlin.Pair("optionalData1", accountCreditRegister.resultDto.optionalData1
                                ?: ""),
                        kotlin.Pair("optionalData2", accountCreditRegister.resultDto.optionalData2
                                ?: ""),
                        kotlin.Pair("limitType", accountCreditRegister.resultDto.limitType
                                ?: ""),
                        kotlin.Pair("accountMethod", accountCreditRegister.resultDto.accountMethod
                                ?: ""),
                        kotlin.Pair("result", accountCreditRegister.resultDto.result),
                        kotlin.Pair("transactionId", accountCreditRegister.resultDto.transactionId
                                ?: ""),
                        kotlin.Pair("statusCode", accountCreditRegister.resultDto.statusCode),
                        kotlin.Pair("errorMessage", accountCreditRegister.resultDto.errorMessage
                                ?: ""),
                        kotlin.Pair("developmentMessage", accountCreditRegister.resultDto.developmentMessage
                                ?: ""),
                        kotlin.Pair("moreInfo", accountCreditRegister.resultDto.moreInfo
                                ?: ""))
            }
            7 -> {
                target as String
                input as String?
                val accountInfo = CSPApiFactory.getApi(CSPAccountQueryDetail::class.java)
                // target supplies the account method, and the nullable input supplies the account
                // type.
                accountInfo.dto.accountMethod = target
                accountInfo.dto.accountType = input
                if (accountInfo.execute()) {
                    val logger = Logger.logger
                    logger.setTag("CyvotecPitt")
                    logger.logVerbose("query account detail successfully")
                } else {
                    val logger = Logger.logger
                    logger.setTag("CyvotecPitt")
                    logger.logVerbose("query account detail failed")
                }
                // Only accountNum is taken from the nested accountMethodInfo. The remaining keys
                // are the common result fields.
                return mapOf(
                        kotlin.Pair("accountNum", accountInfo.resultDto.accountMethodInfo.accountNum
                                ?: ""),
                        kotlin.Pair("result", accountInfo.resultDto.result),
                        kotlin.Pair("transactionId", accountInfo.resultDto.transactionId
                                ?: ""),
                        kotlin.Pair("statusCode", accountInfo.resultDto.statusCode),
                        kotlin.Pair("errorMessage", accountInfo.resultDto.errorMessage
                                ?: ""),
                        kotlin.Pair("developmentMessage", accountInfo.resultDto.developmentMessage
                                ?: ""),
                        kotlin.Pair("moreInfo", accountInfo.resultDto.moreInfo
                                ?: ""))
            }
            else -> {
                // Reached by every kind outside 0 to 7.
                target as String
                input as ContextHolder
                val sdkInitialize = CSPApiFactory.getApi(CSPSdkInitialize::class.java)
                // Only the exact string TEST_R1 selects test mode. Any other value, including
                // lowercase test_r1 or an empty string, selects RELEASE.
                sdkInitialize.dto.mode =
                        if (target == "TEST_R1") CSPSdkMode.TEST_R1 else CSPSdkMode.RELEASE
                // The SDK gets the context held by the ContextHolder, not anything from target.
                sdkInitialize.dto.applicationContext = input.context
                if (sdkInitialize.execute()) {
                    val logger = Logger.logger
                    logger.setTag("CyvotecPitt")
                    logger.logVerbose("SDK initialized successfully")
                } else {
                    val logger = Logger.logger
                    logger.setTag("CyvotecPitt")
                    logger.logVerbose("SDK initialization failed")
                }
                // Returns only the common result fields, with null strings replaced by empty
                // strings and result and statusCode passed through unchanged.
                return mapOf(
                        kotlin.Pair("result", sdkInitialize.resultDto.result),
                        kotlin.Pair("transactionId", sdkInitialize.resultDto.transactionId
                                ?: ""),
                        kotlin.Pair("statusCode", sdkInitialize.resultDto.statusCode),
                        kotlin.Pair("errorMessage", sdkInitialize.resultDto.errorMessage
                                ?: ""),
                        kotlin.Pair("developmentMessage", sdkInitialize.resultDto.developmentMessage
                                ?: ""),
                        kotlin.Pair("moreInfo", sdkInitialize.resultDto.moreInfo
                                ?: ""))
            }
        }
    }
}
