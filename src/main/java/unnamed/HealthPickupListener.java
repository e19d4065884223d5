package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class HealthPickupListener implements ButtonListener {

    private final GameMenu menu;
    private GameRandom game;

    public HealthPickupListener(GameRandom game, GameMenu menu) {
        this.menu = menu;
        this.game = game;
    }

    public final void onSpriteEvent(Sprite sprite, int pointerState) {
    }

    /**
     * Hides the pressed sprite, then notifies the menu, plays the pickup sound and records item 1
     * with the game.
     */
    public final void onButtonEvent(LoopingSprite sprite, int buttonId) {
        sprite.setVisible(false);
        menu.onHealthPickup();
        game.midlet.playSound("get_item");
        game.collectItem(1);
        game.onHealthCollected();
    }
}
