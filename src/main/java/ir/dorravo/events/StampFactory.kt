/*
 * Declares an empty class with no members or constructor arguments.
 */
package ir.dorravo.events

internal class StampFactory
