/*
 * Holds a name and phone pair, both nullable strings defaulting to null.
 */
package com.selmera.client.been

class RecommenderBeen  {
    var name:String ? = null
    var phone:String ? = null
}
