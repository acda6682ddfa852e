/*
 * Holds a single id string that is set only through the constructor.
 */
package com.alnerex.merchant.been.http

class FreeAccountDel(val  id:String)
