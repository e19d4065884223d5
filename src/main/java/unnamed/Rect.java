/*
 * Axis-aligned box used for overlap tests; x and y can move, while width and height are fixed.
 */
package unnamed;

public final class Rect {

    public int x;
    public int y;
    private final int width;
    private final int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Edges that only touch do not count.
     */
    public boolean intersects(Rect other) {
        // Strict comparisons on every side: boxes 10 wide at x=0 and x=10 give 0 < 20 but not 10 <
        // 10, so they do not intersect.
        return x < other.x + other.width && other.x < x + width
                && y < other.y + other.height && other.y < y + height;
    }
}
