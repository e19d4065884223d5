/*
 * The gray enemy's touch rule: each hit takes 2 health, and spawner.grayActive records which
 * spawns have already met the player.
 */
package unnamed;

final class GrayEnemyListener extends EnemyListener {

    // The scene is not used
    GrayEnemyListener(GameScreen game, GameScene scene, SpritePool deadPool, EnemySpawner spawner) {
        super(game, deadPool, spawner, 2);
    }

    boolean[] activeFlags() {
        return spawner.grayActive;
    }
}
