package com.telmero.bwallet.entity

/**
 * 消息model
 */
class Message(
    val title: String,
    val message: String,
    val ext: String
)
