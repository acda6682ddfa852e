// Stand-in for Anko (org.jetbrains.anko.sdk25.coroutines): a click listener given as a lambda
// (run directly on the main thread; the callers suspend nothing).
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
