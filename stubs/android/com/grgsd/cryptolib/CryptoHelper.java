// Stand-in for the outside library com.grgsd.cryptolib (no published artifact): it hands KeyLoader
// the two index tables of this project's src/main/assets/ss.key, which was made for this project's
// own key pair. getRangeMixIndex: file line i holds key line n; getLongIndex: the position of the
// extra character in each key line.
package com.grgsd.cryptolib;

public final class CryptoHelper {

    public static String getRangeMixIndex() {
        return "21-19-8-9-23-11-18-7-24-3-17-10-2-16-1-0-6-12-20-15-22-25-14-13-4-5";
    }

    public static String getLongIndex() {
        return "9-56-26-70-67-80-63-60-20-78-32-7-77-6-59-64-39-73-52-40-4-55-73-55-17-4";
    }
}
