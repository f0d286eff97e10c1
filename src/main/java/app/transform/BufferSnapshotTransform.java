/*
 * Transform that returns its input unchanged for mode 0 and otherwise snapshots the byte buffer
 * behind a BufferSource into a ByteArrayResource. IDENTITY is a shared mode-0 instance, and any
 * nonzero mode takes the copying path.
 */
package app.transform;

import app.io.ByteArrayResource;

import bytes.ByteSlice;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import options.DecodeOptions;

import pool.BufferPool;

import refcount.ResourceResult;

import source.BufferLoader;
import source.BufferSource;

public final class BufferSnapshotTransform implements Transform {

    public static final BufferSnapshotTransform IDENTITY =
            new BufferSnapshotTransform(0);

    public final int mode;

    public BufferSnapshotTransform(int mode) {
        this.mode = mode;
    }

    @Override
    public ResourceResult apply(ResourceResult input, DecodeOptions options) {
        switch (this.mode) {
            case 0:
                // Passes the resource through unchanged.
                return input;
            // Requires input.get() to be a BufferSource whose loader is a BufferLoader; otherwise
            // the casts throw ClassCastException.
            default: {
                // Copies the source's buffer into a byte array resource.
                ByteBuffer buffer = ((BufferLoader) ((BufferSource) input.get()).state.loader)
                        .reader.data.asReadOnlyBuffer();
                AtomicReference bufferRef = BufferPool.bufferRef;
                ByteSlice slice;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    slice = new ByteSlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
                } else {
                    slice = null;
                }
                byte[] bytes;
                // When the slice spans the whole backing array, that array is passed on without
                // copying, so the resource shares it with the buffer.
                if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
                    bytes = buffer.array();
                } else {
                    // Copies from index 0 up to the limit, whatever the buffer's position, so a
                    // limit of 4096 yields a 4096-byte array. The cast makes position resolve to
                    // Buffer's own method.
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    bytes = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(bytes);
                }
                return new ByteArrayResource(bytes);
            }
        }
    }
}
