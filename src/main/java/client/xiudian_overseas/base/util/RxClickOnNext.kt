/*
 * A single-method callback that hands its implementer one value of any type.
 */
package client.xiudian_overseas.base.util

interface RxClickOnNext {
    fun clickOnNext(value: Any)
}
