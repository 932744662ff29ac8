package app.parcel

import com.google.android.gms.fido.fido2.api.common.TokenBinding

/**
 * Stands for play-services-fido's TokenBinding.TokenBindingStatus (ParcelCreator type 3): the real value, looked up
 * by the real fromString. Kotlin, because JDK 17's javac rejects that enum's class file.
 */
class StatusCode private constructor(val value: TokenBinding.TokenBindingStatus) {
    companion object {
        @JvmStatic
        @Throws(InvalidStatusCodeException::class)
        fun fromString(name: String): StatusCode = try {
            StatusCode(TokenBinding.TokenBindingStatus.fromString(name))
        } catch (e: TokenBinding.UnsupportedTokenBindingStatusException) {
            throw InvalidStatusCodeException(e)
        }
    }
}
