package b

import com.elbetia.app.BlockActivity
import com.elbetia.app.PauseActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KFunction

/**
 * R8's merged class for the screens' bound function references, picked by kind: 7 BlockActivity::goHome,
 * 8 BlockActivity::finish, 9 PauseActivity::goHome. Its reflection is the real reference's.
 */
@Suppress("UNCHECKED_CAST")
class B_2(arity: Int, val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    O5.a_2, U5.e_2<Any?>, KFunction<Any?> by (FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) as KFunction<Any?>) {
    override fun invoke(): Any? {
        when (kind) {
            7 -> (receiver as BlockActivity).goHome()
            8 -> (receiver as BlockActivity).finish()
            else -> (receiver as PauseActivity).goHome()
        }
        return Unit
    }
}
