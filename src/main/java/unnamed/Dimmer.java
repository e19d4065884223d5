/*
 * Builds the shade once in the constructor and then draws that one image at the top-left corner on
 * each paint call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Darkens the whole 320x240 screen under a dialog.
 */
public final class Dimmer {

    private final Image shade;

    public Dimmer() {
        int[] rgb = new int[320 * 240];
        for (int i = 0; i < rgb.length; i++) {
            // Every pixel is black with alpha 0x99 of 0xFF, and the true flag keeps that alpha, so
            // the game stays visible through the shade.
            rgb[i] = 0x99000000;
        }
        shade = Image.createRGBImage(rgb, 320, 240, true);
    }

    public final void paint(Graphics g) {
        g.drawImage(shade, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
