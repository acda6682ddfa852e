/*
 * Holds a single agent name, which the constructor requires and sets.
 */
package com.selmera.usemodule.been.http

class UserInfoEditHttpBean {
    var agentName: String

    constructor(agentName: String) {
        this.agentName = agentName
    }
}
