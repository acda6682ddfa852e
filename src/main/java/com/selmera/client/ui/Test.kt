/*
 * Declares an empty class with no members or behavior.
 */
package com.selmera.client.ui

class Test
