/*
 * A Sprite that can be tested as an Entity: getBounds builds a new Rect from the sprite's current
 * x, y, width and height on each call.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BaseSprite extends Sprite implements Entity {

    public BaseSprite(Image sheet, int frameWidth, int frameHeight) {
        super(sheet, frameWidth, frameHeight);
    }

    public final Rect getBounds() {
        return new Rect(getX(), getY(), getWidth(), getHeight());
    }
}
