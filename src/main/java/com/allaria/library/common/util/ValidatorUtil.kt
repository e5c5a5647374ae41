/*
 * Regex checks for mobile numbers and ID numbers; ID numbers also get a weighted checksum over
 * their first 17 digits.
 */
package com.allaria.library.common.util

/** Format checks for user input. */
object ValidatorUtil {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")
    private val ID_CARD = Regex("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$")
    private val ID_WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val ID_CHECKS = "10X98765432"

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    @JvmStatic
    fun isMobile(mobile: String?): Boolean = mobile != null && MOBILE.matches(mobile)

    /** An 18-digit resident ID whose last character matches its checksum. */
    @JvmStatic
    fun isIDCard(idCard: String?): Boolean {
        if (idCard == null || !ID_CARD.matches(idCard)) return false
        var sum = 0
        // Each of the first 17 digits is multiplied by its weight; the regex has already ensured
        // that these are digits.
        for (i in 0 until 17) sum += (idCard[i] - '0') * ID_WEIGHTS[i]
        // The sum modulo 11 picks the expected last character from ID_CHECKS; a lowercase x is
        // compared as X.
        return ID_CHECKS[sum % 11] == idCard[17].uppercaseChar()
    }
}
