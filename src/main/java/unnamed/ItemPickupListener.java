/*
 * Handles a press on an item sprite by hiding it, telling the scene, playing the pickup sound,
 * recording item 2 with the game and then calling the game's item-collected hook.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ItemPickupListener implements ButtonListener {

    private final GameScene scene;
    private GameScreen game;

    public ItemPickupListener(GameScreen game, GameScene scene) {
        this.scene = scene;
        this.game = game;
    }

    /**
     * Sprite events are ignored; only button presses collect the item.
     */
    public final void onSpriteEvent(Sprite sprite, int action) {
    }

    public final void onButtonEvent(LoopingSprite sprite, int index) {
        sprite.setVisible(false);
        scene.onItemPickup();
        game.midlet.playSound("get_item");
        game.collectItem(2);
        game.onItemCollected();
    }
}
