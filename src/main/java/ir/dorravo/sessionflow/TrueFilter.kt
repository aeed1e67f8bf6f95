/*
 * Predicate that passes every true value and drops every false one.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.functions.Predicate

object TrueFilter : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = t
}
