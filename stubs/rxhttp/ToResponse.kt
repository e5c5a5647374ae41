// Stand-in for the toResponse extension that rxhttp-compiler generates from
// @Parser(name = "Response") on com.allaria.library.net.parser.ResponseParser.
package rxhttp

import com.allaria.library.net.parser.ResponseParser

inline fun <reified T> IRxHttp.toResponse(): IAwait<T> = toParser(object : ResponseParser<T>() {})
