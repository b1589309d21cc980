package com.telmero.bwallet.albumsel;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of picture the album selector lists, by their MIME type names. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    public final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> imageTypes() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
