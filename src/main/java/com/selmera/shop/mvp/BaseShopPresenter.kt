/*
 * Common presenter base for shop screens, bound to a BaseShopView type.
 */
package com.selmera.shop.mvp

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

abstract class BaseShopPresenter<V: BaseShopView> : BasePresenter<V>()
