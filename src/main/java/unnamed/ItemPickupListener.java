package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ItemPickupListener implements ButtonListener {

    private final GameMenu menu;
    private GameRandom game;

    public ItemPickupListener(GameRandom game, GameMenu menu) {
        this.menu = menu;
        this.game = game;
    }

    public final void onSpriteEvent(Sprite sprite, int pointerState) {
    }

    /**
     * Same order as the health pickup, but records item 2 and calls the item handler.
     */
    public final void onButtonEvent(LoopingSprite sprite, int buttonId) {
        sprite.setVisible(false);
        menu.onItemPickup();
        game.midlet.playSound("get_item");
        game.collectItem(2);
        game.onItemCollected();
    }
}
