/*
 * Red-enemy variant of EnemyListener. It passes 4 to the base class and keeps its hit flags in the
 * spawner's redActive array.
 */
package unnamed;

final class RedEnemyListener extends EnemyListener {

    // The scene is not used
    RedEnemyListener(GameScreen game, GameScene scene, SpritePool deadPool, EnemySpawner spawner) {
        super(game, deadPool, spawner, 4);
    }

    boolean[] activeFlags() {
        return spawner.redActive;
    }
}
