/*
 * Subclasses the JPush common service, adding no behaviour of its own.
 */
package com.selmera.client.ui.service

import cn.jpush.android.service.JCommonService

class AlliancePushService : JCommonService()
