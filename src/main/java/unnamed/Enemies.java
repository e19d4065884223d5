/*
 * Moves three looping sprites left at fixed speeds. When a sprite has passed the left edge, it is
 * put back at the right edge at a random height. reset spreads them out so they do not all come in
 * together.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The title's enemies, flying right to left across the screen; each comes back from the right at
 * a new height once it has left.
 */
public final class Enemies {

    private final BaseScreen screen;
    private final LoopingSprite[] flyers = new LoopingSprite[3];
    /**
     * Pixels per frame for flyers 0, 1 and 2, in that order, so the red one crosses fastest.
     */
    private final int[] speeds = { 2, 3, 5 };

    public Enemies(BaseScreen screen) throws IOException {
        this.screen = screen;
        flyers[0] = new LoopingSprite(Image.createImage("/game/enemy-blue.png"), 40, 30, 100L);
        flyers[1] = new LoopingSprite(Image.createImage("/game/enemy-gray.png"), 57, 35, 83L);
        flyers[2] = new LoopingSprite(Image.createImage("/game/enemy-red.png"), 44, 30, 100L);
    }

    public final void update(long time) {
        for (int i = 0; i < flyers.length; i++) {
            flyers[i].move(-speeds[i], 0);
            flyers[i].update(time);
            // Wrapped only once the sprite's whole width is past x = 0, so it never vanishes while
            // part of it is still on screen.
            if (flyers[i].getX() < -flyers[i].getWidth()) {
                place(flyers[i]);
            }
        }
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < flyers.length; i++) {
            flyers[i].paint(g);
        }
    }

    public final void reset() {
        for (int i = 0; i < flyers.length; i++) {
            place(flyers[i]);
            // After place, each flyer is pushed i * 110 pixels further right (0, 110 and 220), so
            // they come in one after another.
            flyers[i].move(i * 110, 0);
        }
    }

    private void place(LoopingSprite flyer) {
        // x is the canvas width, just off the right edge; y is 10 + nextInt(180), which gives a
        // value from 10 to 189.
        flyer.setPosition(screen.midlet.getWidth(), 10 + GameScreen.random.nextInt(180));
    }
}
