/*
 * On pickup, hides the salmon sprite, plays the item sound and adds POINTS to the score board;
 * sprite events do nothing.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * A salmon is a catch worth many points.
 */
final class SalmonListener implements ButtonListener {

    /**
     * RunTest reads this constant to check the score gain.
     */
    static final int POINTS = 20;

    private final GameScreen game;

    SalmonListener(GameScreen game) {
        this.game = game;
    }

    public final void onSpriteEvent(Sprite sprite, int action) {
    }

    public final void onButtonEvent(LoopingSprite sprite, int index) {
        sprite.setVisible(false);
        game.midlet.playSound("get_item");
        game.scoreBoard.addScore(POINTS);
    }
}
