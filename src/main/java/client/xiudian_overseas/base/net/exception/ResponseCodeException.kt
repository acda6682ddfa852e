package client.xiudian_overseas.base.net.exception

/**
 * Extends Throwable, not Exception, so catch blocks for Exception will not catch it.
 */
class ResponseCodeException(message: String) : Throwable(message)
