// Stand-in for the RTC engine's GL shader program (a renderer, not rebuilt): no GL is drawn. It
// keeps the YUV 4:2:0 planes given to buildTextures and, at drawFrame, converts them to RGBA into
// the readback buffer, which is what the renderer's callers read.
package io.agora.propeller.preprocessing.drawview;

import java.nio.ByteBuffer;

public class GLProgram {

    /** A quad over the whole view: x, y of its four corners. */
    public static final float[] squareVertices = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final int target;
    private boolean built;
    private float[] vertices = squareVertices;
    private ByteBuffer y;
    private ByteBuffer u;
    private ByteBuffer v;
    private int width;
    private int height;

    public GLProgram(int target) {
        this.target = target;
    }

    public boolean isProgramBuilt() {
        return built;
    }

    public void buildProgram() {
        built = true;
    }

    public void createBuffers(float[] vert) {
        vertices = vert;
    }

    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        this.y = y;
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
    }

    /** Converts the planes (BT.601) into rgba, 4 bytes a pixel, when it is big enough. */
    public void drawFrame(ByteBuffer rgba) {
        if (rgba == null || y == null || rgba.capacity() < width * height * 4) {
            return;
        }
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int yy = (y.get(row * width + col) & 0xff) - 16;
                int uv = (row / 2) * (width / 2) + col / 2;
                int uu = (u.get(uv) & 0xff) - 128;
                int vv = (v.get(uv) & 0xff) - 128;
                int at = (row * width + col) * 4;
                rgba.put(at, clamp(1.164f * yy + 1.596f * vv));
                rgba.put(at + 1, clamp(1.164f * yy - 0.392f * uu - 0.813f * vv));
                rgba.put(at + 2, clamp(1.164f * yy + 2.017f * uu));
                rgba.put(at + 3, (byte) 0xff);
            }
        }
    }

    private static byte clamp(float c) {
        return (byte) Math.max(0, Math.min(255, Math.round(c)));
    }
}
