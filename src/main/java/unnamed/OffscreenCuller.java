package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * Hides sprites that have moved past the left edge of the screen by setting
 * their visibility to false.
 */
public class OffscreenCuller {
	/**
	 * Hides a sprite if it has moved entirely off the left edge.
	 *
	 * @param sprite the sprite to check
	 */
	public void cullOffScreen(Sprite sprite) {
		// The sprite is hidden only when its right edge is strictly past x = 0. For example, a
		// sprite 40 wide is hidden at x = -41 but stays visible at x = -40.
		if (sprite.getX() < -sprite.getWidth()) {
			sprite.setVisible(false);
		}
	}

	/**
	 * Hides a LoopingSprite if it has moved entirely off the left edge.
	 *
	 * @param sprite the sprite to check
	 */
	public void cullOffScreen(LoopingSprite sprite) {
		if (sprite.getX() < -sprite.getWidth()) {
			sprite.setVisible(false);
		}
	}
}
