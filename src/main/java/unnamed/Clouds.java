package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Two cloud layers: the back one behind the enemies and the front one, twice as fast, over them.
 * speed is raised while the player flies on a turbo.
 */
public final class Clouds {

    public int speed = 1;
    private final Image back;
    private final Image front;
    private int backX;
    private int frontX;

    public Clouds() throws IOException {
        back = Image.createImage("/game/clouds-back.png");
        front = Image.createImage("/game/clouds-front.png");
    }

    public final void update(long time) {
        // Taking the offset modulo the image width keeps it from 0 to width - 1, so the layer
        // loops.
        backX = (backX + speed) % back.getWidth();
        frontX = (frontX + 2 * speed) % front.getWidth();
    }

    public final void paint(Graphics g) {
        paintLayer(g, back, backX, 20);
    }

    public final void paintFront(Graphics g) {
        // The front layer sits on the bottom edge of a 240-high screen.
        paintLayer(g, front, frontX, 240 - front.getHeight());
    }

    private static void paintLayer(Graphics g, Image layer, int offset, int y) {
        g.drawImage(layer, -offset, y, Graphics.TOP | Graphics.LEFT);
        // A second copy right after the first fills the gap the scroll opens. This covers the
        // screen only while the image is at least as wide as the screen.
        g.drawImage(layer, layer.getWidth() - offset, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void reset() {
        speed = 1;
        backX = 0;
        frontX = 0;
    }
}
