/*
 * Callbacks for sprite and button events, each passing the source and an integer action code.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public abstract interface ButtonListener {

	public abstract void onSpriteEvent(final Sprite caller, final int action);

	public abstract void onButtonEvent(final LoopingSprite caller, final int action);

}
