/*
 * View contract with a share-link callback that does nothing unless overridden.
 */
package com.selmera.client.mvp

import client.xiudian_overseas.base.mvp.view.IBaseView

interface BaseMainView : IBaseView {
  fun getShareLinkView(link: String) {

  }
}
