package com.telmero.bwallet.entity

import java.io.Serializable

/**
 * MQ消息
 */
data class MQPayload<T>(
    val command: String,
    val data: T
) : Serializable
