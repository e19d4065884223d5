package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Wraps a looping sprite that shows one frame when idle and another when active,
 * with an optional overlay image drawn at the sprite's centre.
 */
public final class DualStateSprite {

	/** Current state: 0 = idle, 1 = active. */
	private int state = 0;

	/** Two slots referencing the same sprite, switched by frame. */
	private LoopingSprite[] sprites;

	/** Whether each sprite slot is visible. */
	private boolean[] spriteVisible;

	private boolean dirty;

	/** Optional overlay image drawn on top of the sprite. */
	private Image overlay;

	/** Frame shown when idle. */
	private int idleFrame;

	/** Frame shown when active. */
	private int activeFrame;

	/** Whether state changes switch the sprite's frame. */
	private boolean animated;

	private int overlayHalfWidth;
	private int overlayHeight;
	private int halfWidth;
	private int halfHeight;

	/**
	 * Creates a dual-state sprite without an overlay.
	 *
	 * @param sprite the base looping sprite to use for both states
	 * @param x      initial x position
	 * @param y      initial y position
	 */
	public DualStateSprite(LoopingSprite sprite, int x, int y) {
		// Both slots hold the same sprite, so anything done through slot 1 also changes slot 0.
		sprites = new LoopingSprite[2];
		sprites[0] = sprite;
		sprites[1] = sprite;

		// Stopping the sprite keeps the timer from advancing frames; from here on the frame
		// changes only through activate and deactivate.
		sprite.stop();
		sprite.setPosition(x, y);

		dirty = false;
		spriteVisible = new boolean[2];
		spriteVisible[0] = true;
		spriteVisible[1] = true;
		animated = true;
		// Frame 1 is idle and frame 0 is active, so the sprite sheet needs at least two frames.
		idleFrame = 1;
		activeFrame = 0;
	}

	/**
	 * Creates a dual-state sprite with an overlay image.
	 *
	 * @param sprite  the base looping sprite
	 * @param x       initial x position
	 * @param y       initial y position
	 * @param overlay the overlay image drawn on top of the sprite
	 */
	public DualStateSprite(LoopingSprite sprite, int x, int y, Image overlay) {
		sprites = new LoopingSprite[2];
		sprites[0] = sprite;
		sprites[1] = sprite;

		sprite.stop();
		sprite.setPosition(x, y);

		dirty = false;
		spriteVisible = new boolean[2];
		spriteVisible[0] = true;
		spriteVisible[1] = true;
		animated = true;
		idleFrame = 1;
		activeFrame = 0;

		this.overlay = overlay;
		// The overlay holds two equal halves side by side: the left half is shown when active and
		// the right half when idle. An overlay with an odd width loses its last column.
		overlayHalfWidth = this.overlay.getWidth() / 2;
		overlayHeight = this.overlay.getHeight();
		halfWidth = sprites[0].getWidth() / 2;
		halfHeight = sprites[0].getHeight() / 2;
	}

	/** Returns the x position of the currently visible sprite. */
	public final int getX() {
		return currentSprite().getX();
	}

	/**
	 * Switches to the active state and shows the active frame.
	 */
	public final void activate() {
		if (animated)
			sprites[0].setFrame(activeFrame);
		state = 1;
	}

	/**
	 * Switches to the idle state and shows the idle frame.
	 */
	public final void deactivate() {
		if (animated)
			sprites[0].setFrame(idleFrame);
		state = 0;
	}

	/**
	 * Paints the sprite and its overlay (if any).
	 */
	public final void paint(Graphics g) {
		if (spriteVisible[0]) {
			sprites[0].paint(g);

			if (overlay == null)
				return;

			// Left half for active state, right half for idle state
			int srcX = (state == 1) ? 0 : overlayHalfWidth;
			// The anchor centres the overlay half on the sprite's
			// centre, found from its position plus half its size.
			g.drawRegion(overlay, srcX, 0, overlayHalfWidth, overlayHeight,
					Sprite.TRANS_NONE, sprites[0].getX() + halfWidth, sprites[0].getY() + halfHeight, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			((Sprite) null).paint(g);

			if (overlay == null)
				return;

			int srcX = (state == 1) ? 0 : overlayHalfWidth;
			g.drawRegion(overlay, srcX, 0, overlayHalfWidth, overlayHeight,
					Sprite.TRANS_NONE, ((Sprite) null).getX() + halfWidth, ((Sprite) null).getY() + halfHeight, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Sets the position of the currently visible sprite.
	 */
	public final void setPosition(int x, int y) {
		if (spriteVisible[0])
			sprites[0].setPosition(x, y);
		else
			((Sprite) null).setPosition(x, y);
	}

	/** Returns true if the sprite is in the active state. */
	public final boolean isActive() {
		return state == 1;
	}

	/** Returns the width of the currently visible sprite. */
	public final int getWidth() {
		return currentSprite().getWidth();
	}

	/** Returns the currently displayed sprite object. */
	private Sprite currentSprite() {
		// Returns null when slot 0 is hidden, and every caller then dereferences it, so slot 0
		// must stay visible.
		return spriteVisible[0] ? sprites[0] : null;
	}

	/** Checks if a point falls within the currently visible sprite's bounding box. */
	public final boolean containsPoint(int px, int py) {
		Sprite s = currentSprite();
		int sx = s.getX(), sy = s.getY();
		// Both edges are inclusive, so the box is one pixel wider and taller than the sprite.
		return px >= sx && px <= sx + s.getWidth() && py >= sy && py <= sy + s.getHeight();
	}

	/** Returns the y position of the currently visible sprite. */
	public final int getY() {
		return currentSprite().getY();
	}

	/** Returns the height of the currently visible sprite. */
	public final int getHeight() {
		return currentSprite().getHeight();
	}
}
