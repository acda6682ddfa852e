/*
 * An empty class with no members, state or behaviour.
 */
package com.alnerex.merchant.been

class OrderBeen
