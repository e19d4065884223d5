package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class HealthPickupListener implements ButtonListener {

    private final GameScene scene;
    private GameScreen game;

    public HealthPickupListener(GameScreen game, GameScene scene) {
        this.scene = scene;
        this.game = game;
    }

    public final void onSpriteEvent(Sprite sprite, int action) {
    }

    /**
     * Hides the pressed sprite, then notifies the scene, plays the pickup sound and records item 1
     * with the game.
     */
    public final void onButtonEvent(LoopingSprite sprite, int index) {
        sprite.setVisible(false);
        scene.onHealthPickup();
        game.midlet.playSound("get_item");
        game.collectItem(1);
        game.onHealthCollected();
    }
}
