package app.parcel

import com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement
import com.google.android.gms.fido.fido2.api.common.zzbc

/**
 * Stands for play-services-fido's UserVerificationRequirement (ParcelCreator type 7): the real value, looked up by the
 * real fromString. Kotlin, because JDK 17's javac rejects that enum's class file.
 */
class ModeCode private constructor(val value: UserVerificationRequirement) {
    companion object {
        @JvmStatic
        @Throws(InvalidModeCodeException::class)
        fun fromString(name: String): ModeCode = try {
            ModeCode(UserVerificationRequirement.fromString(name))
        } catch (e: zzbc) {
            throw InvalidModeCodeException(e)
        }
    }
}
