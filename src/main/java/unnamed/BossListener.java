/*
 * The boss's touch rule: each hit takes 5 health, and spawner.bossActive records which spawns have
 * already met the player.
 */
package unnamed;

final class BossListener extends EnemyListener {

    // The scene is not used
    BossListener(GameScreen game, GameScene scene, SpritePool deadPool, EnemySpawner spawner) {
        super(game, deadPool, spawner, 5);
    }

    boolean[] activeFlags() {
        return spawner.bossActive;
    }
}
