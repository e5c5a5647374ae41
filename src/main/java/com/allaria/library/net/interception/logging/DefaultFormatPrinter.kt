/*
 * Empty FormatPrinter implementation; it declares no members.
 */
package com.allaria.library.net.interception.logging

class DefaultFormatPrinter : FormatPrinter
