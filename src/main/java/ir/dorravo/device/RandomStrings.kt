/*
 * Builds random strings from a fixed set of lowercase letters and digits.
 */
package ir.dorravo.device

import java.util.Random

object RandomStrings {
    private val random = Random()

    fun randomString(length: Int): String {
        val AB = "abcdefghijklmnopqrstuvxyz0123456789"
        val random = Random()
        val sb = StringBuilder()

        (1..length).forEach { _ ->
            sb.append(AB[random.nextInt(AB.length)])
        }
        return sb.toString()
    }
}
