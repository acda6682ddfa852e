package com.selmera.usemodule.net

import java.security.MessageDigest

/**
 * MD5 工具，登录页隐藏的管理员入口用它核对管理员密码
 */
object Md5Encrypt {

    /**
     * 管理员密码的 MD5（32 位小写十六进制），只存摘要不存明文
     */
    private const val ADMIN_PASSWORD_MD5 = "f37da1a3f429c480faaf6a0b7d19eede"

    /**
     * 32 位小写十六进制的 MD5，按 UTF-8 取字节
     */
    private fun md5(str: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /**
     * 输入的密码的 MD5 与管理员密码的 MD5 相同时返回 true
     */
    fun equalAdminPassword(password: String): Boolean {
        return md5(password).equals(ADMIN_PASSWORD_MD5, ignoreCase = true)
    }
}
