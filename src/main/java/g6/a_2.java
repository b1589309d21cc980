/*
 * Static factories: each of the five methods returns a new instance of a different class as type
 * d, with no shared state.
 */
package g6;

import a6.e_2;
import a6.f_2;
import a6.g_2;
import a6.h_2;

import z5.d;

public final class a_2 {

    public static d a() {
        return new a6.d();
    }

    public static d b() {
        return new e_2();
    }

    public static d c() {
        return new f_2();
    }

    public static d d() {
        return new g_2();
    }

    public static d e() {
        return new h_2();
    }

}
