/*
 * A shared predicate that passes only false Boolean values.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.functions.Predicate

internal val NegatePredicate: Predicate<Boolean> = Predicate<Boolean> { it.not() }
