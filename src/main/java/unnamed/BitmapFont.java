/*
 * Draws text from one PNG image per character, loaded into a table keyed by the character's code
 * from files named by that code under a resource folder. drawString walks the text and calls
 * drawGlyph for each character; drawGlyph draws the image and returns its width, which moves the
 * pen position along.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {

	/**
	 * Maps Integer character codes to their Image. drawGlyph and the centering pass need an entry
	 * for every character they are given, space included.
	 */
	private final Hashtable glyphs;
	/**
	 * -1 means a space takes the width of its own glyph image instead of a fixed value.
	 */
	private int spaceWidth = -1;

	public BitmapFont(String id, String glyphRange, int spaceWidth) throws IOException {
		this.glyphs = new Hashtable();

		final char chars[] = glyphRange.toCharArray();
		final int size = chars.length;

		char c;
		for (int i = 0; i < size; i++) {
			c = chars[i];
			glyphs.put(new Integer(c), Image.createImage(id + "/" + (int) c
					+ ".png"));
		}

		this.spaceWidth = spaceWidth;
	}
	
	public BitmapFont(String id) throws IOException {
		this.glyphs = new Hashtable();

		final char chars[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+-=,.<>;':\"[]{}/?\\|".toCharArray();
		final int size = chars.length;

		char c;
		for (int i = 0; i < size; i++) {
			c = chars[i];
			glyphs.put(new Integer(c), Image.createImage(id + "/" + (int) c
					+ ".png"));
		}

		// space reuses the glyph of 'a'
		glyphs.put(new Integer(' '), Image.createImage(id + "/97.png"));
	}

	/**
	 * Returns the horizontal advance for c. A space is measured but never drawn.
	 */
	private int drawGlyph(Graphics g, char c, int x, int y, int anchor) {

		if (c == ' ') {
			return spaceWidth == -1 ? ((Image) glyphs.get(new Integer(c)))
					.getWidth() : spaceWidth;
		} else {
			Image glyph = (Image) glyphs.get(new Integer(c));
			g.drawImage(glyph, x, y, anchor);
			return glyph.getWidth();
		}
	}

	public final int drawString(Graphics g, String text, int x, int y,
			int anchor) {

		if (text == null || text.length() == 0)
			return x;

		final char arr[] = text.toCharArray();
		final int length = arr.length;

		if ((anchor & Graphics.LEFT) != 0) {
			for (int i = 0; i < length; i++)
				x += drawGlyph(g, arr[i], x, y, anchor);
		} else if ((anchor & Graphics.RIGHT) != 0) {
			final int size = arr.length;
			// Right anchoring draws from the last character back, so x starts at the right edge
			// and moves left by each width.
			for (int i = size - 1; i >= 0; i--)
				x -= drawGlyph(g, arr[i], x, y, anchor);
		} else if ((anchor & Graphics.HCENTER) != 0) {

			int w = 0;
			char c;
			final int size = arr.length;
			for (int i = 0; i < size; i++) {
				c = arr[i];
				w += c == ' ' ? (spaceWidth == -1 ? ((Image) glyphs
						.get(new Integer(c))).getWidth() : spaceWidth)
						: ((Image) glyphs.get(new Integer(c))).getWidth();
			}

			// For example, a total width of 50 moves x back by 25 so the text centers on the given
			// x. Glyphs are then drawn with TOP|LEFT, so any vertical flag in anchor is dropped.
			x -= w / 2;
			
			for (int i = 0; i < size; i++)
				x += drawGlyph(g, arr[i], x, y, Graphics.TOP
						| Graphics.LEFT);
		}

		// Returns the pen position after the last glyph: the right end for left anchoring, the
		// left end for right anchoring, and unchanged x when no horizontal flag is set.
		return x;
	}

	public final void setSpaceWidth(int spaceWidth) {
		this.spaceWidth = spaceWidth;
	}
}
