/*
 * Keeps request subscriptions in one shared CompositeDisposable so they can be dropped one at a
 * time or disposed together.
 */
package client.xiudian_overseas.base.net

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object RxApiCancelManager {
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * 网络请求添加到rx管理器
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * 网络请求结束后，从rx管理器中移除（不会取消该请求）
     */
    fun cancel(disposable: Disposable) {
        compositeDisposable.delete(disposable)
    }

    /**
     * 取消rx管理器中所有网络请求
     */
    fun cancelAll() {
        // clear disposes each held subscription but keeps the container usable, so later
        // addDisposable calls still work.
        compositeDisposable.clear()
    }
}
