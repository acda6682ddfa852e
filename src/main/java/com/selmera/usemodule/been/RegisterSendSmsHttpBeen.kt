/*
 * Wraps one mutable phone number string as a single request object.
 */
package com.selmera.usemodule.been

class RegisterSendSmsHttpBeen (
        var phone:String
)
