/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package com.NorlaRex.map.been

class MapBeen
