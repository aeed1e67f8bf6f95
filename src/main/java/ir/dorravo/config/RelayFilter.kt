/*
 * Identity predicate: only true values pass an Rx filter using it.
 */
package ir.dorravo.config

import io.reactivex.rxjava3.functions.Predicate

internal object RelayFilter : Predicate<Boolean> {
    override fun test(value: Boolean): Boolean {
        return value
    }
}
