/*
 * A touched shell hides its sprite and adds exactly one point to the score; unlike the salmon, no
 * sound is played.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * A shell is a point.
 */
final class ShellListener implements ButtonListener {

    private final GameScreen game;

    ShellListener(GameScreen game) {
        this.game = game;
    }

    public final void onSpriteEvent(Sprite sprite, int action) {
    }

    public final void onButtonEvent(LoopingSprite sprite, int index) {
        sprite.setVisible(false);
        game.scoreBoard.addScore(1);
    }
}
