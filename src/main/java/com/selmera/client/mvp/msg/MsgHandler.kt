/*
 * Handler type for messages that declares no callbacks of its own.
 */
package com.selmera.client.mvp.msg

import com.selmera.client.mvp.BaseMainHandler

interface MsgHandler : BaseMainHandler
