/*
 * Reads the key file from assets, rebuilds a private and a public key string from its lines, and
 * stores them in the shared mutable fields that getAppPriKey returns. Both fields start empty, so
 * loadKeys has to run before any reader sees a key. initMap separately starts the map SDK and sets
 * its coordinate type to BD09LL.
 */
package app.core

import android.content.Context
import app.util.CryptoUtils
import app.util.LogUtils
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.grgsd.cryptolib.CryptoHelper

object KeyLoader {
    var priKey = ""; var pubKey = ""

    fun getAppPriKey() = priKey

    fun loadKeys(context: Context) {
        val rangeMixIndex = CryptoHelper.getRangeMixIndex()
        val longIndex = CryptoHelper.getLongIndex()
        val unshiftedKeys = CryptoUtils.unshiftChars(context.assets.open("ss.key").readBytes())
        val indices = rangeMixIndex.split("-").toTypedArray()
        val lengths = longIndex.split("-").toTypedArray()
        val lines = unshiftedKeys.split("\n").toTypedArray()
        // The leading lines are moved back to the positions given by the index table
        val orderedFragments = arrayOfNulls<String>(lines.size)
        for (i in lines.indices) {
            // Line i goes to slot indices[i] while i is within the index table; every later line
            // keeps slot i. A repeated or out-of-range index leaves a slot null or throws, and the
            // !! below then fails.
            if (i < indices.size) orderedFragments[indices[i].toInt()] = lines[i] else orderedFragments[i] = lines[i]
        }

        // Each line loses the character at the position given by the length table;
        // the first 20 lines build the private key, the last two hold the key tails
        val decodedPriKey = StringBuilder()
        val decodedPubKey = StringBuilder()
        var pub = ""; var pri = ""
        for (i in lines.indices) {
            val strLen = lengths[i].toInt(); val originalStr = orderedFragments[i]!!
            // The character at position strLen is dropped; for example, "abcXd" with strLen 3
            // gives "abc" + "d" = "abcd".
            val firstHalf = originalStr.substring(0, strLen); val secondHalf = originalStr.substring(strLen + 1)
            val merged = firstHalf + secondHalf

            if (i < 20) decodedPriKey.append(merged) else if (i == lines.size - 2) pub = merged else if (i == lines.size - 1) pri = merged else decodedPubKey.append(merged)
        }
        // The public tail is cut at the last occurrence of the marker, which must be present
        // because a -1 index makes substring throw; the marker is then placed before the private
        // tail.
        pub = pub.substring(0, pub.lastIndexOf("pAT2p1C+")); decodedPriKey.append("pAT2p1C+$pri"); decodedPubKey.append(pub)

        priKey = decodedPriKey.toString(); pubKey = decodedPubKey.toString()
        LogUtils.saveDebugLog("init_tag", "appPriKey loaded"); LogUtils.saveInfoLog("init_tag", "appPubKey:$pubKey")
    }

    fun initMap(applicationContext: Context) {
        SDKInitializer.initialize(applicationContext)
        SDKInitializer.setCoordType(CoordType.BD09LL)
    }
}
