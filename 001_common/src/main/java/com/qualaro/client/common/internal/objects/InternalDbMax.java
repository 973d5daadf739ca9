/*
 * Fixed short limits: 255 for STRING, TEXT and URI, 1800 for MSG.
 */
package com.qualaro.client.common.internal.objects;

public class InternalDbMax {
    public static final short STRING = 255;
    public static final short TEXT = 255;
    public static final short MSG = 1800;
    public static final short URI = 255;
}
