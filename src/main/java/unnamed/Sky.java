package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The 320x240 background, drifting left one pixel every other frame and drawn twice to wrap.
 */
public final class Sky {

    private final Image image;
    private int frame;

    public Sky() throws IOException {
        image = Image.createImage("/game/sky.png");
    }

    /**
     * time is ignored: the drift follows frames, not time.
     */
    public final void update(long time) {
        frame++;
    }

    public final void paint(Graphics g) {
        // Half the frame count, wrapped by the width: at frame 650 on a 320-wide image, x = -5.
        int x = -((frame / 2) % image.getWidth());
        g.drawImage(image, x, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(image, x + image.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
    }

    public final void reset() {
        frame = 0;
    }
}
