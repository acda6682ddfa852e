/*
 * Carries one mutable Int, type, which is set through the constructor and defaults to 1.
 */
package com.selmera.client.been

class UpdateVersionHttpBeen (var type: Int = 1)
