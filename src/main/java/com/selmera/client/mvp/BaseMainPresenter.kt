/*
 * Presenter base for main-module views; it adds nothing to BasePresenter.
 */
package com.selmera.client.mvp

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

abstract class BaseMainPresenter<V : BaseMainView> : BasePresenter<V>()
