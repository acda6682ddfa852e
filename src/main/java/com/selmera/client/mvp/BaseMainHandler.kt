/*
 * Handler contract adding a share-link callback whose default body does nothing.
 */
package com.selmera.client.mvp

import client.xiudian_overseas.base.mvp.handler.BaseHandler

interface BaseMainHandler : BaseHandler {

  /**获取代理邀请链接**/
  fun getShareLinkH(link: String) {

  }
}
