/*
 * Pairs a local file path with a url and a flag for whether to upload.
 */
package com.telmero.bwallet.entity

data class UploadBody(var localFile: String = "",
					  var url: String = "",
					  var isNeedUpload: Boolean = false)
