package com.telmero.bwallet.network.response

import java.io.Serializable

/**
 * An empty Serializable type with no fields, so serializing it carries no data.
 */
class MessageEntity : Serializable
