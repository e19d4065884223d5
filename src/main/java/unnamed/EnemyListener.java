package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * What an enemy does when the player touches it, once per spawn (its active flag): it hurts the
 * player, or, while a power makes the player immune, it is beaten and shows its dead sprite.
 */
abstract class EnemyListener implements ButtonListener {

    static final int BEATEN_POINTS = 5;

    private final GameScreen game;
    private final SpritePool deadPool;
    private final int damage;
    final EnemySpawner spawner;

    EnemyListener(GameScreen game, SpritePool deadPool, EnemySpawner spawner, int damage) {
        this.game = game;
        this.deadPool = deadPool;
        this.spawner = spawner;
        this.damage = damage;
    }

    /** The spawner's active flags for this kind. */
    abstract boolean[] activeFlags();

    /**
     * Sprite events mean nothing to an enemy.
     */
    public final void onSpriteEvent(Sprite sprite, int action) {
    }

    public final void onButtonEvent(LoopingSprite sprite, int index) {
        // The flag is set first, so the group does not report this spawn again, hurt or beaten.
        activeFlags()[index] = true;
        if (game.isImmune()) {
            // The dead sprite has the same pool index as the live one.
            Sprite dead = deadPool.sprites[index];
            dead.setPosition(sprite.getX(), sprite.getY());
            dead.setVisible(true);
            sprite.setVisible(false);
            game.scoreBoard.addScore(BEATEN_POINTS);
        } else {
            // The health bar takes the damage of this kind: 2 gray, 3 blue, 5 boss.
            game.healthBar.damage(damage);
        }
    }
}
