/*
 * Generic two-method contract over a source type T and result type Z; both methods take Options
 * and may throw IOException.
 */
package com.bumptech.glide.load;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface f<T, Z> {
    boolean b(T source, Options options) throws IOException;

    Resource<Z> a(T source, int width, int height, Options options) throws IOException;
}
