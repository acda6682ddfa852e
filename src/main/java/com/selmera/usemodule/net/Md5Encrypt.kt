/*
 * equalAdminPassword runs the typed password through hash and compares the hex result with the
 * stored digest, ignoring case. A match needs the same salt, iteration count and key length on
 * both sides.
 */
package com.selmera.usemodule.net

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * 口令摘要工具，登录页隐藏的管理员入口用它核对管理员密码
 */
object Md5Encrypt {

    /**
     * 管理员密码摘要用的盐
     */
    private const val ADMIN_PASSWORD_SALT = "c58b900af5d8e0eb8b815de6fb4a19aa"

    /**
     * 管理员密码加盐后的 PBKDF2 摘要（40 位小写十六进制），只存摘要不存明文
     */
    private const val ADMIN_PASSWORD_HASH = "dbda0098cfa5a6fbfc72d58cca26c76b7bad0b31"

    /**
     * 加盐的 PBKDF2（HmacSHA1，100000 次，160 位），40 位小写十六进制
     */
    private fun hash(str: String): String {
        val spec = PBEKeySpec(str.toCharArray(), ADMIN_PASSWORD_SALT.toByteArray(Charsets.UTF_8), 100000, 160)
        val digest = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        val sb = StringBuilder()
        for (b in digest) {
            // Masking with 0xff turns a signed byte such as -1 into 255, printed ff, and %02x
            // keeps leading zeros, so 20 bytes give 40 characters.
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /**
     * 输入的密码的摘要与管理员密码的摘要相同时返回 true
     */
    fun equalAdminPassword(password: String): Boolean {
        return hash(password).equals(ADMIN_PASSWORD_HASH, ignoreCase = true)
    }
}
