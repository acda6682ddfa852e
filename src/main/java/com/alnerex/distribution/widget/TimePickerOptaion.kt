/*
 * An empty class with no members, state or behaviour.
 */
package com.alnerex.distribution.widget

class TimePickerOptaion
