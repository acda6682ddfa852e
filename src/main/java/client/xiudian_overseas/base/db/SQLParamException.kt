/*
 * Exception subclass that carries only a message string.
 */
package client.xiudian_overseas.base.db

class SQLParamException(msg: String) : Exception(msg)
