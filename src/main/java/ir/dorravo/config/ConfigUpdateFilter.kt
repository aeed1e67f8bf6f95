/*
 * Identity predicate: in an Rx filter it passes only true values.
 */
package ir.dorravo.config

import io.reactivex.rxjava3.functions.Predicate

internal object ConfigUpdateFilter : Predicate<Boolean> {
    override fun test(value: Boolean): Boolean {
        return value
    }
}
