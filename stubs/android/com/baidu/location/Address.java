// Stand-in for the Baidu location SDK (Baidu's SDKs are not served by any registry): the street address of a fix.
package com.baidu.location;

public class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
