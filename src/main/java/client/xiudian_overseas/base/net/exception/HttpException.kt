package client.xiudian_overseas.base.net.exception

/**
 * Exception with a default message about the request scheme, which callers may replace.
 */
class HttpException(msg: String = "Is Not https request,Should be http") : Exception(msg)
