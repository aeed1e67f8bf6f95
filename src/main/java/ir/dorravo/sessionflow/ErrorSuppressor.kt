/*
 * Maps any error to the fixed value n.b.f0.e.e.d.g_2.e and ignores the error itself.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.functions.Function

object ErrorSuppressor : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = n.b.f0.e.e.d.g_2.e
}
