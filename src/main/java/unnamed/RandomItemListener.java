/*
 * Handles pickup of a random item. It hides the sprite and plays the pickup sound. A coin flip on
 * GameScreen's shared random then either collects item 1 and calls onHealthCollected, or collects
 * item 2 and calls onItemCollected.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * A random item is a plant or a shield, by chance.
 */
final class RandomItemListener implements ButtonListener {

    private final GameScreen game;

    RandomItemListener(GameScreen game) {
        this.game = game;
    }

    public final void onSpriteEvent(Sprite sprite, int action) {
    }

    public final void onButtonEvent(LoopingSprite sprite, int index) {
        sprite.setVisible(false);
        game.midlet.playSound("get_item");
        // nextInt(2) returns 0 or 1 with equal odds, so each branch runs about half the time.
        if (GameScreen.random.nextInt(2) == 0) {
            game.collectItem(1);
            game.onHealthCollected();
        } else {
            game.collectItem(2);
            game.onItemCollected();
        }
    }
}
