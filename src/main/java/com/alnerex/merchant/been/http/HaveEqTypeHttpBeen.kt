/*
 * Wraps a single required mCode string, with no defaults and no base class.
 */
package com.alnerex.merchant.been.http

class HaveEqTypeHttpBeen(
    var mCode: String
)
