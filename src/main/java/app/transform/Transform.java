package app.transform;

import options.DecodeOptions;

import refcount.ResourceResult;

/**
 * Converts one resource into another using the given options.
 */
public interface Transform {
    /**
     * Implementations may return the input itself rather than a new resource.
     */
    ResourceResult apply(ResourceResult input, DecodeOptions options);
}
