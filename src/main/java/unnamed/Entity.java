package unnamed;

/**
 * Something the player's hit box can be tested against.
 */
public interface Entity {

    /**
     * BaseSprite gives its position and frame size.
     */
    Rect getBounds();
}
