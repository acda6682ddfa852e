/*
 * Holds two required strings, model and mCode, with no defaults.
 */
package com.alnerex.merchant.been.http

class EqSNFragmentHttpBeen(
    var model: String,
    var mCode: String
)
