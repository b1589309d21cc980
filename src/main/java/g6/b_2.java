/*
 * Converts a key object into a d by testing its runtime type against a fixed chain of classes.
 * Each branch pairs an x5.a_2 algorithm identifier with an encoding of the key material, and most
 * branches also pass the caller's attribute set. A key whose type matches no branch raises
 * IOException. The helper b writes a BigInteger into a fixed-width byte field for the i_2 branch,
 * where the static set a chooses the field width and the identifier.
 */
package g6;

import d6.a0_2;
import d6.f_2;
import d6.h_2;
import d6.i_2;
import d6.l_2;
import d6.o_2;
import d6.w_2;
import d6.x_2;
import d6.y_2;

import h5.k_2;
import h5.n0_2;
import h5.n_2;
import h5.u0_2;
import h5.u_2;
import h5.w0_2;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

import q5.c_2;
import q5.d;
import q5.e_2;

import y5.g_2;
import y5.m_2;

public class b_2 {

    /**
     * Five identifiers from l5.a_2. Membership of ecAlgSpec.i() in this set selects the 32-byte
     * field with identifier l5.a_2.m.
     */
    public static Set a = new HashSet(5);
    static {
        a.add(l5.a_2.x);
        a.add(l5.a_2.y);
        a.add(l5.a_2.z);
        a.add(l5.a_2.A);
        a.add(l5.a_2.B);
    }

    /**
     * Branch order matters: the first matching instanceof wins, so a class that matches two tests
     * takes the earlier branch.
     */
    public static d a(d6.a_2 publicKey, u_2 attrSet)
            throws IOException {
        if (publicKey instanceof w_2) {
            x_2 key = (x_2) publicKey;
            return new d(new x5.a_2(c_2.G,
                    u0_2.a),
                    new e_2(key.b(), key.f(), key.a(),
                            key.e(), key.g(), key.c(), key.d(), key.h()), attrSet);
        } else if (publicKey instanceof f_2) {
            f_2 key = (f_2) publicKey;
            d6.e_2 params = key.a();

            return new d(new x5.a_2(m_2.o3,
                    new x5.c_2(params.b(), params.c(), params.a())), new k_2(key.b()), attrSet);
        } else if (publicKey instanceof l_2) {
            l_2 key = (l_2) publicKey;
            h_2 params = key.a();
            y5.e_2 paramSpec;
            int orderBitLength;
            // With no parameters, the spec is built from u0_2.a and the bit length comes from
            // key.b() itself instead of params.d().
            if (params == null) {
                paramSpec = new y5.e_2(u0_2.a);
                orderBitLength = key.b().bitLength();
            } else if (params instanceof i_2) {
                i_2 ecP = (i_2) params;
                l5.c_2 ecAlgSpec = new l5.c_2(
                        ecP.j(), ecP.h(), ecP.i());
                // Set membership picks the fixed l5.a_2.m identifier with a 32-byte field;
                // otherwise the size of key.b() decides.
                boolean namedSpec = a.contains(ecAlgSpec.i());
                int byteSize = 32;
                n_2 algId;
                if (namedSpec) {
                    algId = l5.a_2.m;
                } else {
                    boolean is256;
                    // When key.b() is longer than 256 bits, the field grows from 32 to 64 bytes
                    // and r5.a_2.h is used; otherwise r5.a_2.g is used with 32 bytes.
                    if (key.b().bitLength() > 256) {
                        is256 = true;
                    } else {
                        is256 = false;
                    }
                    algId = is256 ? r5.a_2.h
                            : r5.a_2.g;
                    if (is256) {
                        byteSize = 64;
                    }
                }
                byte[] encoded = new byte[byteSize];
                b(encoded, encoded.length, 0, key.b());
                return new d(new x5.a_2(algId, ecAlgSpec), new w0_2(encoded));
            } else if (params instanceof d6.k_2) {
                paramSpec = new y5.e_2(((d6.k_2) params).g());
                orderBitLength = params.d().bitLength();
            } else {
                paramSpec = new y5.e_2(new g_2(params.a(), new y5.i_2(
                        params.b(), false), params.d(), params.c(), params.e()));
                orderBitLength = params.d().bitLength();
            }

            w6.i_2 q = new w6.k_2().b(params.b(), key.b());
            n0_2 p = new n0_2(q.l(false));

            return new d(new x5.a_2(m_2.E2, paramSpec), new s5.a_2(orderBitLength,
                    key.b(), p, paramSpec), attrSet);
        } else if (publicKey instanceof a0_2) {
            a0_2 key = (a0_2) publicKey;
            // This branch and the three below share one shape: an m5.a_2 identifier, key.b()
            // wrapped in w0_2, the attribute set, and key.a().b() as a fourth argument.
            return new d(new x5.a_2(m5.a_2.c),
                    new w0_2(key.b()), attrSet, key.a().b());
        } else if (publicKey instanceof y_2) {
            y_2 key = (y_2) publicKey;
            return
                    new d(new x5.a_2(m5.a_2.b),
                            new w0_2(key.b()), attrSet, key.a().b());
        } else if (publicKey instanceof o_2) {
            o_2 key = (o_2) publicKey;
            return new d(new x5.a_2(m5.a_2.e),
                    new w0_2(key.b()), attrSet, key.a().b());
        } else if (publicKey instanceof d6.m_2) {
            d6.m_2 key = (d6.m_2) publicKey;
            return new d(new x5.a_2(m5.a_2.d),
                    new w0_2(key.b()), attrSet, key.a().b());
        } else {
            // Reached for any key type not tested above.
            throw new IOException("key parameters not recognized");
        }
    }

    // Writes the value into a fixed-size field, least significant byte first.
    public static void b(byte[] buf, int fieldSize, int origOff, BigInteger bigNum) {
        byte[] val = bigNum.toByteArray();
        // Values shorter than the field are left-padded with zeros before reversal. For example,
        // 0x0102 with fieldSize 4 gives [00,00,01,02], which is written as [02,01,00,00].
        if (val.length < fieldSize) {
            byte[] tmp = new byte[fieldSize];

            System.arraycopy(val, 0, tmp, tmp.length - val.length, val.length);

            val = tmp;
        }

        // Only the low fieldSize bytes are copied. A longer array, such as 33 bytes from a leading
        // sign byte with fieldSize 32, loses its top byte.
        for (int i = 0; i != fieldSize; i++) {
            buf[origOff + i] = val[val.length - 1 - i];
        }
    }
}
