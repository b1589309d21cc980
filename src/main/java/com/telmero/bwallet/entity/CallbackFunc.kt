/*
 * Holds a callback name and a boolean paramsFlag, which default to empty and false.
 */
package com.telmero.bwallet.entity

data class CallbackFunc(
    val name:String="",
    val paramsFlag:Boolean = false
)
