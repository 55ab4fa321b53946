/*
 * Standalone helpers that share no state: argument and header checks, line-wrapped Base64,
 * Sentry-logged class loading, a coroutine iterator builder and an OpenID key path, where
 * fetchPublicKeyByKid waits on a background runnable and parsePublicKey yields the RSA key that
 * verifySignature checks against.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Base64

import descriptors.ContextualDescriptor
import descriptors.Descriptor

import encoding.Base64Alphabet

import http.ContentType

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions

import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

import oidc.KeyFetchRunnable

import request.RequestBuilder

import resources.DrawableManager

import sdk.SdkSettings

import serialinternal.NullableDescriptor

fun requireNonNegative(value: Int, name: String) {
  require(value >= 0) { "$name cannot be negative but was: $value" }
}

fun RequestBuilder.getContentType(): ContentType? =
  this.headers.get("Content-Type")?.let { ContentType.parse(it) }

// Base64 with a line feed after every 76 output characters and after the last line.
public fun ByteArray.encodeBase64Chunked(): ByteArray {
  val table = Base64Alphabet.bytes
  val inputSize = size
  // Each 3 bytes give 4 characters, a partial group pads to 4, and each 57-byte line adds a line
  // feed: 58 bytes give 80 + 2 = 82, and empty input gives an empty array.
  val outputSize = inputSize.div(3) * 4 + if ((inputSize % 3) > 0) 4 else 0
  val chunks = if (inputSize > 0) { 1 + ((inputSize - 1) / 57) } else { 0 }
  val baseOutputSize = outputSize + chunks
  val out = ByteArray(baseOutputSize)
  var index = 0
  var outIndex = 0
  // Groups left in the current line; 19 groups of 4 make 76 characters.
  var chunkSize = 19

  while (true) {
    if (index + 3 <= inputSize) {
      val i = ((this[index].toInt() shl 16) and 0xFF0000) or
        ((this[index + 1].toInt() shl 8) and 0xFF00) or
        (this[index + 2].toInt() and 0xFF)
      // With index++ below, this advances past the 3-byte group.
      index += 2
      out[outIndex++] = table[i shr 18 and 63]
      out[outIndex++] = table[i shr 12 and 63]
      out[outIndex++] = table[i shr 6 and 63]
      out[outIndex++] = table[i and 63]
      if (--chunkSize == 0) {
        outIndex++
        out[outIndex - 1] = 10
        chunkSize = 19
      }
      index++
      continue
    }

    // One byte left: shifted left 4, its bits fill two 6-bit characters, then two padding bytes
    // and a line feed.
    if (index == inputSize - 1) {
      val i = (this[index].toInt() and 0xFF) shl 4
      out[outIndex++] = table[i shr 6 and 63]
      out[outIndex++] = table[i and 63]
      out[outIndex++] = 61
      out[outIndex++] = 61
      out[outIndex++] = 10
      break
    }

    if (index == inputSize - 2) {
      // Two bytes left: shifted left 2, they fill three characters, then one padding byte and a
      // line feed.
      val i = ((this[index].toInt() and 0xFF) shl 10) or ((this[index + 1].toInt() and 0xFF) shl 2)
      out[outIndex++] = table[i shr 12 and 63]
      out[outIndex++] = table[i shr 6 and 63]
      out[outIndex++] = table[i and 63]
      out[outIndex++] = 61
      out[outIndex++] = 10
      break
    }

    // Input ended on a full group: end the open line unless that group already wrote one or
    // nothing was written.
    if (outIndex > 0 && chunkSize != 19) {
      out[outIndex++] = 10
    }
    break
  }

  return out
}

public fun computeBufferSize(availableHeapMb: Double, multiplier: Double): Int {
  return (io.sentry.config.a_2.s(availableHeapMb * multiplier / 16) * 16 + 1) and -2
}

/**
 * Unwraps NullableDescriptor layers until a ContextualDescriptor supplies its class; otherwise
 * null.
 */
fun Descriptor.capturedKClass(): KClass<*>? = when (this) {
  is ContextualDescriptor -> kClass
  is NullableDescriptor -> original.capturedKClass()
  else -> null
}

fun getDrawable(context: Context, resId: Int): Drawable? =
  DrawableManager.get().getDrawable(context, resId)

fun isClassLoadable(sentryOptions: SentryOptions?, className: String): Boolean =
  loadClassSafely(className, sentryOptions?.logger) != null

fun buildIterator(block: suspend BuilderIterator.() -> Unit): BuilderIterator {
  val iterator = BuilderIterator()
  // The coroutine is created but not started; the iterator is both its receiver and its
  // completion.
  iterator.nextStep = block.createCoroutineUnintercepted(iterator, iterator)
  return iterator
}

fun loadClassSafely(className: String, logger: ILogger?): Class<*>? {
  var result: Class<*>? = null
  // Class.forName runs static initializers, so their failures reach the Throwable branch; each
  // failure returns null and is logged only when a logger is given.
  try {
    result = Class.forName(className)
  } catch (e: ClassNotFoundException) {
    if (logger != null) {
      logger.log(SentryLevel.DEBUG, "Class not available:" + className, e)
    }

    result = null
  } catch (e: UnsatisfiedLinkError) {
    if (logger != null) {
      logger.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) " + className, e)
    }

    result = null
  } catch (e: Throwable) {
    if (logger != null) {
      logger.log(SentryLevel.ERROR, "Failed to initialize " + className, e)
    }

    result = null
  }

  return result
}

// Waits up to five seconds for the key to be fetched in the background; null if it did not arrive.
@Throws(InterruptedException::class, MalformedURLException::class)
fun fetchPublicKeyByKid(keyId: String): String? {
  val host = "www." + SdkSettings.domain
  val url = URL("https", host, "/.well-known/oauth/openid/keys/")
  val result = Ref.ObjectRef<Any?>()
  val lock = ReentrantLock()
  val condition: Condition = lock.newCondition()
  SdkSettings.executor().execute(KeyFetchRunnable(url, result, keyId, lock, condition, 0))

  lock.lock()

  try {
    // await releases the lock while waiting and returns on a signal or after 5000 ms; on timeout
    // result.element may still be null.
    condition.await(5000L, TimeUnit.MILLISECONDS)
  } finally {
    lock.unlock()
  }

  return result.element as String?
}

fun RequestBuilder.setHeader(key: String, value: Any?) {
  if (value != null) {
    headers.append(key, value.toString())
  }
}

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun parsePublicKey(publicKeyPEM: String): PublicKey {
  // Only line feeds and PEM armor are stripped; the decoded bytes must be an X.509 RSA key or
  // generatePublic throws.
  val cleanKey = publicKeyPEM
    .replace("\n", "")
    .replace("-----BEGIN PUBLIC KEY-----", "")
    .replace("-----END PUBLIC KEY-----", "")
  val decoded = Base64.decode(cleanKey, Base64.DEFAULT)
  val keySpec = X509EncodedKeySpec(decoded)
  val keyFactory = KeyFactory.getInstance("RSA")
  return keyFactory.generatePublic(keySpec)
}

fun verifySignature(publicKey: PublicKey?, message: String, signatureBase64: String): Boolean {
  // Any exception from the key, the URL-safe signature decoding or verification returns false
  // instead of throwing.
  return try {
    val sig = Signature.getInstance("SHA256withRSA")
    sig.initVerify(publicKey)
    sig.update(message.toByteArray(Charsets.UTF_8))
    val decodedSig = Base64.decode(signatureBase64, Base64.URL_SAFE)

    sig.verify(decodedSig)
  } catch (e: Exception) {
    false
  }
}

// Maps an ordinal to its one-based value; unknown ordinals map to 1.
fun findOneBasedValue(key: Int): Int {
  // Key 2 returns 3, but both 0 and any key outside 0..2 return 1, so these cannot be told apart.
  val values = intArrayOf(1, 2, 3)
  for (value in values) {
    if (value - 1 == key) {
      return value
    }
  }
  return 1
}
