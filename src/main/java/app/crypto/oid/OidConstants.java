/*
 * Holds fixed object identifiers as interface constants, which makes them implicitly public,
 * static and final. Each one except root comes from calling branch on root with a suffix string
 * such as "9" or "13.0", so every constant shares root's prefix. All of them are built once, when
 * the interface is first initialized.
 */
package app.crypto.oid;

import asn1.ObjectIdentifier;

public interface OidConstants
{
    /**
     * Root must stay declared above every field that calls branch on it, because interface fields
     * initialize in textual order and an earlier forward reference by simple name does not
     * compile.
     */
    public static final ObjectIdentifier root = new ObjectIdentifier("1.2.643.2.2");
    public static final ObjectIdentifier arc9 = root.branch("9");
    public static final ObjectIdentifier arc10 = root.branch("10");
    public static final ObjectIdentifier arc13_0 = root.branch("13.0");
    public static final ObjectIdentifier arc13_1 = root.branch("13.1");
    public static final ObjectIdentifier arc21 = root.branch("21");

    /**
     * Suffixes that share a first arc, such as 31.0 through 31.4, are grouped together. The order
     * of the groups does not change any value, since each constant depends only on root.
     */
    public static final ObjectIdentifier arc31_0 = root.branch("31.0");
    public static final ObjectIdentifier arc31_1 = root.branch("31.1");
    public static final ObjectIdentifier arc31_2 = root.branch("31.2");
    public static final ObjectIdentifier arc31_3 = root.branch("31.3");
    public static final ObjectIdentifier arc31_4 = root.branch("31.4");

    public static final ObjectIdentifier arc20 = root.branch("20");
    public static final ObjectIdentifier arc19 = root.branch("19");
    public static final ObjectIdentifier arc4 = root.branch("4");
    public static final ObjectIdentifier arc3 = root.branch("3");
    public static final ObjectIdentifier arc30_1 = root.branch("30.1");
    public static final ObjectIdentifier arc32_2 = root.branch("32.2");
    public static final ObjectIdentifier arc32_3 = root.branch("32.3");
    public static final ObjectIdentifier arc32_4 = root.branch("32.4");
    public static final ObjectIdentifier arc32_5 = root.branch("32.5");

    public static final ObjectIdentifier arc33_1 = root.branch("33.1");
    public static final ObjectIdentifier arc33_2 = root.branch("33.2");
    public static final ObjectIdentifier arc33_3 = root.branch("33.3");

    public static final ObjectIdentifier arc35_1 = root.branch("35.1");
    public static final ObjectIdentifier arc35_2 = root.branch("35.2");
    public static final ObjectIdentifier arc35_3 = root.branch("35.3");

    public static final ObjectIdentifier arc36_0 = root.branch("36.0");
    public static final ObjectIdentifier arc36_1 = root.branch("36.1");

    /**
     * These two use the same suffixes as arc36_0 and arc36_1, so each pair denotes the same
     * identifier value under root.
     */
    public static final ObjectIdentifier arc36_0Copy = root.branch("36.0");
    public static final ObjectIdentifier arc36_1Copy = root.branch("36.1");

    public static final ObjectIdentifier arc96 = root.branch("96");
    public static final ObjectIdentifier arc98 = root.branch("98");


}
