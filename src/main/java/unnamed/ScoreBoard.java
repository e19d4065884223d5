/*
 * Holds the score and progress counters that listeners and the game add to. paint draws both
 * right-aligned near the top-right corner with a bitmap font.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The run's score and progress, shown at the top right.
 */
public final class ScoreBoard {

    public int score;
    public int progress;
    private final BitmapFont font;

    public ScoreBoard(BitmapFont font) {
        this.font = font;
    }

    public final void addScore(int points) {
        score += points;
    }

    public final void addProgress(int steps) {
        progress += steps;
    }

    public final void reset() {
        score = 0;
        progress = 0;
    }

    public final void paint(Graphics g) {
        // The RIGHT anchor at x 316 ends the text 4 pixels from the edge of the 320-wide screen;
        // the progress line sits 12 pixels lower.
        font.drawString(g, "Score " + score, 316, 4, Graphics.TOP | Graphics.RIGHT);
        font.drawString(g, "Progress " + progress, 316, 16, Graphics.TOP | Graphics.RIGHT);
    }
}
