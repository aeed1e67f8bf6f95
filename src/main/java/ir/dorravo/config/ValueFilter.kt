/*
 * Identity predicate: an Rx filter with it lets through only true.
 */
package ir.dorravo.config

import io.reactivex.rxjava3.functions.Predicate

internal object ValueFilter : Predicate<Boolean> {

    override fun test(value: Boolean): Boolean {
        return value
    }
}
