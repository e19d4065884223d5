/*
 * The blue enemy's touch rule: each hit takes 3 health, and spawner.blueActive records which
 * spawns have already met the player.
 */
package unnamed;

final class BlueEnemyListener extends EnemyListener {

    // The scene is not used
    BlueEnemyListener(GameScreen game, GameScene scene, SpritePool deadPool, EnemySpawner spawner) {
        super(game, deadPool, spawner, 3);
    }

    boolean[] activeFlags() {
        return spawner.blueActive;
    }
}
