/*
 * Identity predicate that keeps only true values in an Rx filter.
 */
package ir.dorravo.config

import io.reactivex.rxjava3.functions.Predicate

internal object StateFilter : Predicate<Boolean> {

    override fun test(value: Boolean): Boolean {
        return value
    }
}
