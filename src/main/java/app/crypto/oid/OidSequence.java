/*
 * Holds two or three object identifiers and encodes them, in field order, as an ASN.1 SEQUENCE
 * through toPrimitive. The two-argument constructor sets third to null, so that form encodes as
 * two elements.
 */
package app.crypto.oid;

import asn1.EncodableObject;
import asn1.EncodableVector;
import asn1.ObjectIdentifier;
import asn1.Primitive;
import asn1.Sequence;

public class OidSequence extends EncodableObject {
    /**
     * The fields are public and can change after construction, and toPrimitive reads them at the
     * moment it is called.
     */
    public ObjectIdentifier first;
    public ObjectIdentifier second;
    public ObjectIdentifier third;

    public OidSequence(ObjectIdentifier n1, ObjectIdentifier n2) {
        this.first = n1;
        this.second = n2;
        this.third = null;
    }

    public OidSequence(ObjectIdentifier n1, ObjectIdentifier n2, ObjectIdentifier n3) {
        this.first = n1;
        this.second = n2;
        this.third = n3;
    }

    @Override
    public Primitive toPrimitive() {
        EncodableVector v = new EncodableVector(3);
        v.add(this.first);
        v.add(this.second);
        // A null third is left out rather than added, so a two-argument instance yields a sequence
        // of exactly first and second.
        if (this.third != null)
            v.add(this.third);

        return new Sequence(v);
    }
    public ObjectIdentifier getFirst(){
        return this.first;
    }
}
