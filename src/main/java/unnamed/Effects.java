/*
 * Keeps up to three timed marks at once, one slot for each kind, in parallel arrays of image,
 * position and frames left. A show call fills the slot, update counts each slot down once per
 * frame, and paint draws a slot only while it has frames left. Because each kind has only one
 * slot, a second show of the same kind moves the mark and restarts its time.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Marks drawn for a moment: the checkpoint mark rising from the player, and the blinking warnings
 * at the right edge before a red enemy or a boss comes in.
 */
public final class Effects {

    /**
     * Slot indexes shared by images, x, y and frames.
     */
    private static final int CHECKPOINT = 0, RED = 1, BOSS = 2;
    /**
     * About one second, because the game loop runs a frame roughly every 33 ms.
     */
    private static final int FRAMES = 30;

    private final Image[] images = new Image[3];
    private final int[] x = new int[3];
    private final int[] y = new int[3];
    private final int[] frames = new int[3];

    public Effects() throws IOException {
        images[CHECKPOINT] = Image.createImage("/game/checkpoint-mark.png");
        images[RED] = Image.createImage("/game/warning-red.png");
        images[BOSS] = Image.createImage("/game/warning-boss.png");
    }

    public final void showCheckpointAt(int x, int y) {
        show(CHECKPOINT, x, y);
    }

    public final void showRedWarning(int y) {
        show(RED, 300, y);
    }

    public final void showBossWarning(int y) {
        show(BOSS, 296, y);
    }

    private void show(int kind, int x, int y) {
        this.x[kind] = x;
        this.y[kind] = y;
        frames[kind] = FRAMES;
    }

    public final void update() {
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] > 0) {
                frames[i]--;
            }
        }
        // The checkpoint mark rises one pixel a frame, so it climbs about 30 pixels over its life.
        y[CHECKPOINT]--;
    }

    public final void reset() {
        for (int i = 0; i < frames.length; i++) {
            frames[i] = 0;
        }
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < frames.length; i++) {
            // The warnings blink: they are drawn only when frames % 6 is below 4, which is 4
            // frames of every 6, while the checkpoint mark stays on for its whole life.
            if (frames[i] > 0 && (i == CHECKPOINT || frames[i] % 6 < 4)) {
                g.drawImage(images[i], x[i], y[i], Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }
}
