/*
 * Transformation that leaves images unchanged; it adds nothing to the digest and returns the given
 * resource as is, through one shared instance.
 */
package app.imaging;

import android.content.Context;

import java.security.MessageDigest;

import v1.l_2;

import refcount.A_2;

public final class IdentityTransformation implements l_2 {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final void a(MessageDigest messageDigest) {
    }

    @Override
    public final A_2 b(Context context, A_2 resourceResult, int i, int i2) {
        return resourceResult;
    }
}
