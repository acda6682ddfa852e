package client.xiudian_overseas.base.net.exception

/**
 * Exception with a default message about the request scheme, which callers may replace.
 */
class HttpsException(msg: String = "Is Not http request,Should be https") : Exception(msg)
