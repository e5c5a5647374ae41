package com.allaria.library.net.interception.logging

/**
 * Prints the traffic an interceptor logs.
 */
interface FormatPrinter
